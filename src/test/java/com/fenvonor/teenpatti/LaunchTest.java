/*
 * Robolectric test of the cold start. It checks that ConfigManager's params hold the app key and a
 * non-empty mid. It then builds SplashActivity, gives it window focus and expects it to start
 * AppActivity and finish. The game is built from that same intent; its content must begin with a
 * GameSurfaceView, and LuaJHelper must hold that activity.
 */
package com.fenvonor.teenpatti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.callenia.chhota.App;
import com.callenia.chhota.config.ConfigManager;
import com.callenia.chhota.utils.LuaJHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void reset() throws Exception {
        GameLauncher.reset();
    }

    @Test
    public void launcherStartsTheGameActivityOnTheGameSurface() {
        // The cast fails at once if the application Robolectric creates is not App.
        App app = (App) RuntimeEnvironment.getApplication();
        ConfigManager manager = ConfigManager.getInstance(app);
        assertEquals("teenpatti", manager.params.get("appkey"));
        assertFalse(manager.params.get("mid").isEmpty());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Focus is sent by hand so that whatever the splash starts on focus is recorded before
        // getNextStartedActivity reads it.
        splash.windowFocusChanged(true);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Building from the splash's own intent gives the game any extras the splash put on it, as
        // in a real launch.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof GameSurfaceView);
        // assertSame, not assertEquals: LuaJHelper must hold this exact instance, not just any
        // activity.
        assertSame(game, LuaJHelper.getActivity());
    }
}
