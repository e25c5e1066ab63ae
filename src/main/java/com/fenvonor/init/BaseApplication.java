/*
 * Base application class for the app. On creation it stores itself as a static instance, reads the
 * channel id, then starts several SDKs one after another. Each SDK start has its own try block, so
 * a throw is passed to FlurryAgent.onError and the later SDKs still start. It also listens to
 * Tapjoy: a successful connect preloads the "OfferWall" placement, and a dismissal or failed
 * request reports "0" or "2" to the pending ResultCallback. Subclasses supply onInitComplete,
 * called from the callback given to c_2.a, and onPushReceived, reached through PushListener.
 */
package com.fenvonor.init;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.onesignal.p;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.tencent.stat.e;
import com.tencent.stat.k;

import com.fenvonor.onesignal.NotificationOpenHandler;

import java.util.Hashtable;

public abstract class BaseApplication extends Application
  implements TJConnectListener, TJGetCurrencyBalanceListener, TJPlacementListener
{
  /**
   * Set in onCreate; getInstance returns null before the Application has been created.
   */
  private static BaseApplication instance;
  /**
   * Channel id from ChannelReader, 0 when none could be read; it is also passed as a string to
   * e.d.
   */
  public int channel;
  /**
   * Built right after Tapjoy.connect with this object as listener, and rebuilt each time an
   * OfferWall is dismissed.
   */
  public TJPlacement offerWall;
  /**
   * One-shot: it receives "0" on dismissal or "2" on request failure and is then set to null, so
   * each registration fires at most once.
   */
  public ResultCallback resultCallback;

  public static BaseApplication getInstance()
  {
    return instance;
  }

  public void onConnectFailure()
  {
  }

  public void onConnectSuccess()
  {
    // Null if the Tapjoy block in onCreate threw before the placement was created.
    if (this.offerWall != null)
      this.offerWall.requestContent();
  }

  public void onContentDismiss(TJPlacement placement)
  {
    try
    {
    	// The dismissed OfferWall is replaced by a new placement that is preloaded, so the next
    	// show has content ready.
    	if (placement.getName().equals("OfferWall")) {
            offerWall = new TJPlacement(this, "OfferWall", this);
            offerWall.requestContent();
        }

      if (this.resultCallback != null)
      {
        this.resultCallback.onResult("0");
        this.resultCallback = null;
      }
      return;
    }
    catch (Exception e)
    {
      FlurryAgent.onError(null, null, e);
    }
  }

  public void onContentReady(TJPlacement placement)
  {
  }

  public void onContentShow(TJPlacement placement)
  {
  }

  public void onCreate()
  {
    super.onCreate();
    // Set before any SDK starts, so callbacks from those SDKs can already reach the instance
    // through getInstance.
    instance = this;

    this.channel = ChannelReader.readChannelId(this, ".fenvonor");
    Log.d("INIT", "CHN:" + this.channel);

    try {
      e.c();
      e.a(true);
      e.z();
      e.p();
      e.r();
      e.d(String.valueOf(this.channel));
      k.a(this, "YOUR_MTA_APP_KEY", "2.1.0");
    }catch (Exception ex){
    	k.b(getApplicationContext(), ex);
    	FlurryAgent.onError(null, null, ex);
    }
    
    com.tencent.a.b.c_2.a();
    com.tencent.a.b.c_2.a(this, new com.tencent.a.b.a_2()
    {
      // Both this success path and the error path below call onInitComplete, so subclasses get it
      // however the callback ends.
      public final void a(Object mid)
      {
        if (mid != null)
          mid.toString();
        else
          com.tencent.a.b.c_2.a(BaseApplication.this);
        onInitComplete();
      }

      public final void a(int errorCode, String message)
      {
        // onInitComplete runs before the error is reported, so a throw while reporting cannot skip
        // it.
        com.tencent.a.b.c_2.a(BaseApplication.this);
        onInitComplete();
        try
        {
          Throwable error = new Throwable(message);
          k.b(BaseApplication.this, error);
          FlurryAgent.onError(null, null, error);
        }
        catch (Exception e)
        {
          FlurryAgent.onError(null, null, e);
        }
      }
    });

    try
    {
      p.a_2 initBuilder = p.a(this);
      initBuilder.b = new NotificationOpenHandler();
      p.a(initBuilder);
      // PushListener forwards each push id it receives to onPushReceived.
      p.a(new PushListener(this));
      p.i();
      p.g();
      p.f();
      p.h();
    }
    catch (Exception ex)
    {
    	k.b(getApplicationContext(), ex);
      FlurryAgent.onError(null, null, ex);
    }

	try {
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
    }catch (Exception ex){
        FlurryAgent.onError(null, null, ex);
    }

    try
    {
      FlurryAgent.setReportLocation(true);
      FlurryAgent.setLogEvents(true);
      FlurryAgent.Builder builder = new FlurryAgent.Builder();
      builder.withListener(new FlurrySessionListener(this));
      builder.withPulseEnabled(true);
      // Flurry does not capture uncaught exceptions here; errors reach it only through the
      // explicit onError calls in this class.
      builder.withCaptureUncaughtExceptions(false);
      builder.build(this, "YOUR_FLURRY_API_KEY");
    }
    catch (Exception ex)
    {
    	k.b(getApplicationContext(), ex);
      FlurryAgent.onError(null, null, ex);
    }

    try
    {
      Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
      // This object is the connect listener, so the result arrives in onConnectSuccess or
      // onConnectFailure.
      Tapjoy.connect(getApplicationContext(), "YOUR_TAPJOY_SDK_KEY", connectFlags, this);
      Tapjoy.setGcmSender("YOUR_GCM_SENDER_ID");
      this.offerWall = new TJPlacement(this, "OfferWall", this);
    }
    catch (Exception ex)
    {
      FlurryAgent.onError(null, null, ex);
    }

    try
    {
        com.appsflyer.e.a().a(this, "YOUR_APPSFLYER_DEV_KEY");
	  	com.appsflyer.e.a();
	    com.appsflyer.e.a("YOUR_GCM_SENDER_ID");
    }
    catch (Exception ex)
    {
      FlurryAgent.onError(null, null, ex);
    }
  }

  /**
   * Called once the c_2 callback finishes, on either its success path or its error path.
   */
  public abstract void onInitComplete();

  public abstract void onPushReceived(String pushId);

  /**
   * Any placement's failure reports "2" and clears the pending callback, not only the OfferWall's
   * failure.
   */
  public void onRequestFailure(TJPlacement placement, TJError error)
  {
    try
    {
      if (this.resultCallback != null)
      {
        this.resultCallback.onResult("2");
        this.resultCallback = null;
      }
    }
    catch (Exception e)
    {
      FlurryAgent.onError(null, null, e);
    }
  }

  public void onRequestSuccess(TJPlacement placement)
  {
  }
  public void onGetCurrencyBalanceResponse(String currencyName, int balance)
  {
  }

  public void onGetCurrencyBalanceResponseFailure(String error)
  {
  }

  public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
  {
  }

  public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
  {
  }
}
