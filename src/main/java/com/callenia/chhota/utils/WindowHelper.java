package com.callenia.chhota.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of the game: full screen with the navigation hidden, re-applied on resume and on
 * focus since the system may bring the bars back.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void applyFullScreen(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With IMMERSIVE_STICKY, a swipe shows the bars only briefly before they hide again. The
        // LAYOUT flags keep the content sized as if the bars were hidden, so it does not jump when
        // they appear.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
