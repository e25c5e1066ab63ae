package com.fenvonor.init;

import android.app.Application;
import android.util.Log;

import com.facebook.a.f;
import com.facebook.l;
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

/**
 * Application base that initialises analytics, push, attribution and Tapjoy, and relays offer wall
 * outcomes to a one-shot callback.
 */
public abstract class BaseApplication extends Application
  implements TJConnectListener, TJGetCurrencyBalanceListener, TJPlacementListener
{
  /**
   * Set in onCreate, so getInstance returns null before the application is created.
   */
  private static BaseApplication instance;
  public int channel;
  public TJPlacement offerWall;
  public ResultCallback resultCallback;

  public static BaseApplication getInstance()
  {
    return instance;
  }

  public void onConnectFailure()
  {
  }

  /**
   * The offer wall is fetched only once Tapjoy reports a connection, since the placement is
   * created right after connect is called.
   */
  public void onConnectSuccess()
  {
    if (this.offerWall != null)
      this.offerWall.requestContent();
  }

  /**
   * Rebuilds the placement after dismissal so the next show has fresh content, then reports "0"
   * exactly once.
   */
  public void onContentDismiss(TJPlacement paramTJPlacement)
  {
    try
    {
    	if (paramTJPlacement.getName().equals("OfferWall")) {
            offerWall = new TJPlacement(this, "OfferWall", this);
            offerWall.requestContent();
        }

      if (this.resultCallback != null)
      {
        this.resultCallback.onResult("0");
        // Cleared after use so a later event cannot fire the same callback twice.
        this.resultCallback = null;
      }
      return;
    }
    catch (Exception localException)
    {
      FlurryAgent.onError(null, null, localException);
    }
  }

  public void onContentReady(TJPlacement paramTJPlacement)
  {
  }

  public void onContentShow(TJPlacement paramTJPlacement)
  {
  }

  public void onCreate()
  {
    super.onCreate();
    // Published before any SDK setup so callbacks arriving during setup can reach getInstance.
    instance = this;

    // Falls back to 0 when no channel entry is found; the value is also passed on as a string tag.
    this.channel = ChannelReader.readChannelId(this, ".fenvonor");
    Log.d("INIT", "CHN:" + this.channel);
    int i = this.channel;

    // Each SDK block has its own try so one failing library does not stop the rest from starting.
    try {
      e.c();
      e.a(true);
      e.z();
      e.p();
      e.r();
      e.d(String.valueOf(i));
      k.a(this, "YOUR_MTA_APP_KEY", "2.1.0");
    }catch (Exception ex){
    	k.b(getApplicationContext(), ex);
    	FlurryAgent.onError(null, null, ex);
    }
    
    com.tencent.a.b.c_2.a();
    // Both branches end in onInitComplete, so subclasses get it on success and on error alike.
    com.tencent.a.b.c_2.a(this, new com.tencent.a.b.a_2()
    {
      public final void a(Object paramObject)
      {
        BaseApplication localApplication = BaseApplication.this;
        if (paramObject != null)
          paramObject.toString();
        else
          com.tencent.a.b.c_2.a(BaseApplication.this);
        localApplication.onInitComplete();
      }

      public final void a(int paramInt, String paramString)
      {
        BaseApplication localApplication = BaseApplication.this;
        com.tencent.a.b.c_2.a(BaseApplication.this);
        localApplication.onInitComplete();
        try
        {
          Throwable localThrowable = new Throwable(paramString);
          k.b(BaseApplication.this, localThrowable);
          FlurryAgent.onError(null, null, localThrowable);
        }
        catch (Exception localException)
        {
          FlurryAgent.onError(null, null, localException);
        }
      }
    });

    try
    {
      p.a_2 localInitBuilder = p.a(this);
      localInitBuilder.b = new NotificationOpenHandler();
      p.a(localInitBuilder);
      p.a(new PushListener(this));
      p.i();
      p.g();
      p.f();
      p.h();
    }
    catch (Exception localException2)
    {
    	k.b(getApplicationContext(), localException2);
      FlurryAgent.onError(null, null, localException2);
    }

	try {
        l.a(this);
        f.a(this);
    }catch (Exception ex){
        FlurryAgent.onError(null, null, ex);
    }

    try
    {
      FlurryAgent.setReportLocation(true);
      FlurryAgent.setLogEvents(true);
      FlurryAgent.Builder localBuilder = new FlurryAgent.Builder();
      localBuilder.withListener(new FlurrySessionListener(this));
      localBuilder.withPulseEnabled(true);
      localBuilder.withCaptureUncaughtExceptions(false);
      localBuilder.build(this, "YOUR_FLURRY_API_KEY");
    }
    catch (Exception localException3)
    {
    	k.b(getApplicationContext(), localException3);
      FlurryAgent.onError(null, null, localException3);
    }

    try
    {
      Hashtable localHashtable = new Hashtable();
      Tapjoy.connect(getApplicationContext(), "YOUR_TAPJOY_SDK_KEY", localHashtable, this);
      Tapjoy.setGcmSender("YOUR_GCM_SENDER_ID");
      this.offerWall = new TJPlacement(this, "OfferWall", this);
    }
    catch (Exception localException4)
    {
      FlurryAgent.onError(null, null, localException4);
    }

    try
    {
        com.appsflyer.e.a().a(this, "YOUR_APPSFLYER_DEV_KEY");
	  	com.appsflyer.e.a();
	    com.appsflyer.e.a("YOUR_GCM_SENDER_ID");
    }
    catch (Exception localException5)
    {
      FlurryAgent.onError(null, null, localException5);
    }
  }

  public abstract void onInitComplete();

  public abstract void onPushReceived(String paramString);

  /**
   * Reports "2" and clears the callback, so a failed request ends the pending wait.
   */
  public void onRequestFailure(TJPlacement paramTJPlacement, TJError paramTJError)
  {
    try
    {
      if (this.resultCallback != null)
      {
        this.resultCallback.onResult("2");
        this.resultCallback = null;
      }
    }
    catch (Exception localException)
    {
      FlurryAgent.onError(null, null, localException);
    }
  }

  public void onRequestSuccess(TJPlacement paramTJPlacement)
  {
  }
  public void onGetCurrencyBalanceResponse(String paramString, int paramInt)
  {
  }

  public void onGetCurrencyBalanceResponseFailure(String paramString)
  {
  }

  public void onPurchaseRequest(TJPlacement paramTJPlacement, TJActionRequest paramTJActionRequest, String paramString)
  {
  }

  public void onRewardRequest(TJPlacement paramTJPlacement, TJActionRequest paramTJActionRequest, String paramString, int paramInt)
  {
  };
}
