package com.fenvonor.teenpatti;

import android.graphics.Rect;

import com.callenia.chhota.utils.d;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Surface view that reapplies window setup on focus, holding the activity weakly.
 */
public final class GameSurfaceView extends Cocos2dxGLSurfaceView
{
	/**
	 * Weak so the view does not keep a destroyed activity alive.
	 */
	private WeakReference<Cocos2dxActivity> activityRef;
	public GameSurfaceView(WeakReference<Cocos2dxActivity> paramWeakReference) {
		super(paramWeakReference.get());
		this.activityRef = paramWeakReference;
	}

	protected final void onFocusChanged(boolean paramBoolean, int paramInt, Rect paramRect) {
		super.onFocusChanged(paramBoolean, paramInt, paramRect);
		if (paramBoolean) {
			Cocos2dxActivity localAppActivity = (Cocos2dxActivity)this.activityRef.get();
			// The activity may already be collected; then nothing is done.
			if (localAppActivity != null) {
				d.a(localAppActivity.getWindow());
			}
		}
	}
}
