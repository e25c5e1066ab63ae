/*
 * Cocos2d-x GL view that applies the full-screen window settings again whenever it gains focus. It
 * reaches its activity only through a WeakReference and skips the call once that activity has been
 * collected.
 */
package com.fenvonor.teenpatti;

import android.graphics.Rect;

import com.callenia.chhota.utils.WindowHelper;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public final class GameSurfaceView extends Cocos2dxGLSurfaceView
{
	private WeakReference<Cocos2dxActivity> activityRef;
	public GameSurfaceView(WeakReference<Cocos2dxActivity> activityRef) {
		// The reference must still hold the activity at construction, since its value goes to the
		// superclass; AppActivity passes a fresh reference to itself.
		super(activityRef.get());
		this.activityRef = activityRef;
	}

	protected final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			Cocos2dxActivity activity = this.activityRef.get();
			if (activity != null) {
				WindowHelper.applyFullScreen(activity.getWindow());
			}
		}
	}
}
