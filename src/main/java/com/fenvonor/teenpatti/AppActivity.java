package com.fenvonor.teenpatti;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import bolts.AppLinks;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.b.f;
import com.facebook.e;
import com.callenia.chhota.utils.LuaJHelper;
import com.callenia.chhota.utils.d;
import com.flurry.android.FlurryAgent;
import com.tapjoy.Tapjoy;
import com.tencent.stat.k;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Main game activity hosting the Cocos2d-x view and routing billing and Facebook results.
 */
public class AppActivity extends Cocos2dxActivity
  implements BillingProcessor.IBillingHandler
{
  private static long lastResumeTime;
  public e callbackManager;
  public BillingProcessor billingProcessor;
  /**
   * Nonzero means a purchase waits for its result; it is reset to 0 after one callback.
   */
  public int pendingCallbackId;

  public AppActivity()
  {
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Billing gets first chance at activity results; only unhandled ones go to the Facebook
    // callback manager.
    if ((this.billingProcessor != null) && (this.billingProcessor.handleActivityResult(paramInt1, paramInt2, paramIntent)))
      return;
    if (this.callbackManager != null)
      this.callbackManager.a(paramInt1, paramInt2, paramIntent);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    LuaJHelper.setActivity(this);

    callbackManager = new f();
    this.billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
    
    Window localWindow1 = getWindow();
    // 128 = FLAG_KEEP_SCREEN_ON, -3 = PixelFormat.TRANSLUCENT
    localWindow1.addFlags(128);
    localWindow1.setFormat(-3);
    Window localWindow2 = getWindow();
    try
    {
      // 16777216 = FLAG_HARDWARE_ACCELERATED
      if (Build.VERSION.SDK_INT >= 11)
        localWindow2.setFlags(16777216, 16777216);
    }
    catch (Exception localException)
    {
    }
    AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
}

  protected void onDestroy()
  {
    // Billing is released before the activity tears down.
    if (this.billingProcessor != null)
      this.billingProcessor.release();
    super.onDestroy();
  }

  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    AppLinks.getTargetUrlFromInboundIntent(this, paramIntent);
  }

  protected void onPause()
  {
    super.onPause();
    // Analytics sessions end on pause and restart on resume so they track foreground time.
    k.c(this);
    FlurryAgent.onEndSession(this);
  }

  protected void onResume()
  {
    super.onResume();
    k.b(this);
    FlurryAgent.onStartSession(this);
    lastResumeTime = System.currentTimeMillis();
    d.a(getWindow());
  }

  protected void onStart()
  {
    super.onStart();
    Tapjoy.onActivityStart(this);
  }

  protected void onStop()
  {
    // Tapjoy is told before the superclass stops the activity, mirroring onStart order.
    Tapjoy.onActivityStop(this);
    super.onStop();
  }


  public Cocos2dxGLSurfaceView onCreateView()
  {
	  Cocos2dxGLSurfaceView localCocos2dxGLSurfaceView = new GameSurfaceView(new WeakReference(this));
	  // Attribute index 3 above zero asks for a translucent surface so the view can show alpha.
	  if (this.mGLContextAttrs[3] > 0)
		  localCocos2dxGLSurfaceView.getHolder().setFormat(-3);
	  localCocos2dxGLSurfaceView.setEGLConfigChooser(new Cocos2dxEGLConfigChooser(this.mGLContextAttrs));
	  return localCocos2dxGLSurfaceView;
  }
  
	@Override
  public void onWindowFocusChanged(boolean paramBoolean) {
		super.onWindowFocusChanged(paramBoolean);
		// The window setup is reapplied whenever focus returns, as dialogs or system UI may reset
		// it.
		if (paramBoolean)
			d.a(getWindow());
	}

	public final void onBillingInitialized()
	{
		this.billingProcessor.loadOwnedPurchasesFromGoogle();
	}

	public final void onPurchaseHistoryRestored()
	{
	}

	/**
	 * Passes the failure code to script only if a purchase is pending, then clears it.
	 */
	public final void onBillingError(int paramInt, Throwable error)
	{
		if (this.pendingCallbackId != 0)
		{
			LuaJHelper.purchaseCallback(paramInt, null, null, this.pendingCallbackId);
			this.pendingCallbackId = 0;
		}
	}

	/**
	 * Success is reported as code 0 with transaction fields, once per pending purchase.
	 */
	public final void onProductPurchased(String productId, TransactionDetails paramTransactionDetails)
	{
		if (this.pendingCallbackId != 0)
		{
			LuaJHelper.purchaseCallback(0, paramTransactionDetails.productId, paramTransactionDetails.purchaseToken, this.pendingCallbackId);
			this.pendingCallbackId = 0;
		}
	}
}
