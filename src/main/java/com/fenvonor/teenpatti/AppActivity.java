/*
 * Main Cocos2d-x game activity. It creates a Facebook CallbackManager and a BillingProcessor, and
 * passes each activity result to billing first, then to Facebook only if billing did not handle
 * it. Purchase outcomes go to LuaJHelper.purchaseCallback for the id in pendingCallbackId, which
 * is then reset to 0. Resume and pause pair k.b with k.c and Flurry session start with session
 * end, while start and stop notify Tapjoy. The window is kept on and made full screen again on
 * resume and whenever focus returns.
 */
package com.fenvonor.teenpatti;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import bolts.AppLinks;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.CallbackManager;
import com.callenia.chhota.utils.LuaJHelper;
import com.callenia.chhota.utils.WindowHelper;
import com.flurry.android.FlurryAgent;
import com.tapjoy.Tapjoy;
import com.tencent.stat.k;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity
  implements BillingProcessor.IBillingHandler
{
  private static long lastResumeTime;
  public CallbackManager callbackManager;
  public BillingProcessor billingProcessor;
  /**
   * 0 means no purchase is waiting; billing results that arrive then are not reported.
   */
  public int pendingCallbackId;

  public AppActivity()
  {
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // handleActivityResult returns true when the result belonged to billing, in which case
    // Facebook never sees it.
    if ((this.billingProcessor != null) && (this.billingProcessor.handleActivityResult(requestCode, resultCode, data)))
      return;
    if (this.callbackManager != null)
      this.callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LuaJHelper.setActivity(this);

    callbackManager = CallbackManager.Factory.create();
    this.billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
    
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    window.setFormat(PixelFormat.TRANSLUCENT);
    try
    {
      // FLAG_HARDWARE_ACCELERATED exists from API 11; any failure here is ignored and the window
      // stays as it was.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
    catch (Exception e)
    {
    }
    // Runs for the launch intent here and for later intents in onNewIntent; the returned URL is
    // not kept.
    AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
}

  protected void onDestroy()
  {
    if (this.billingProcessor != null)
      this.billingProcessor.release();
    super.onDestroy();
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    AppLinks.getTargetUrlFromInboundIntent(this, intent);
  }

  protected void onPause()
  {
    super.onPause();
    k.c(this);
    FlurryAgent.onEndSession(this);
  }

  protected void onResume()
  {
    super.onResume();
    k.b(this);
    FlurryAgent.onStartSession(this);
    lastResumeTime = System.currentTimeMillis();
    WindowHelper.applyFullScreen(getWindow());
  }

  protected void onStart()
  {
    super.onStart();
    Tapjoy.onActivityStart(this);
  }

  protected void onStop()
  {
    // Tapjoy is told before super.onStop, the reverse of onStart, where it is told after
    // super.onStart.
    Tapjoy.onActivityStop(this);
    super.onStop();
  }


  public Cocos2dxGLSurfaceView onCreateView()
  {
	  // The view holds this activity only weakly, so the view cannot keep a finished activity
	  // alive.
	  Cocos2dxGLSurfaceView surfaceView = new GameSurfaceView(new WeakReference<Cocos2dxActivity>(this));
	  // Index 3 is the alpha bit count; when alpha is requested, the surface is made translucent
	  // to match.
	  if (this.mGLContextAttrs[3] > 0)
		  surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
	  surfaceView.setEGLConfigChooser(new Cocos2dxEGLConfigChooser(this.mGLContextAttrs));
	  return surfaceView;
  }
  
	@Override
  public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			WindowHelper.applyFullScreen(getWindow());
	}

	public final void onBillingInitialized()
	{
		// Once billing is ready, owned purchases are loaded from Google so the processor's local
		// state matches the account.
		this.billingProcessor.loadOwnedPurchasesFromGoogle();
	}

	public final void onPurchaseHistoryRestored()
	{
	}

	public final void onBillingError(int errorCode, Throwable error)
	{
		if (this.pendingCallbackId != 0)
		{
			// The billing error code becomes the script's result code, with null product and
			// token.
			LuaJHelper.purchaseCallback(errorCode, null, null, this.pendingCallbackId);
			this.pendingCallbackId = 0;
		}
	}

	public final void onProductPurchased(String productId, TransactionDetails details)
	{
		if (this.pendingCallbackId != 0)
		{
			// Success is reported as code 0, with the product id and purchase token taken from
			// details.
			LuaJHelper.purchaseCallback(0, details.productId, details.purchaseToken, this.pendingCallbackId);
			this.pendingCallbackId = 0;
		}
	}
}
