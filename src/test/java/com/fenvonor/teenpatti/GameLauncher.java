package com.fenvonor.teenpatti;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import apiserver.ApiServer;

import com.callenia.chhota.config.ConfigManager;
import com.callenia.chhota.utils.LuaJHelper;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as its launcher does, and reads what Lua receives. */
public final class GameLauncher {
    /** The stand-in API server, which the JVM's HTTPS proxy setting points at. */
    public static final ApiServer API;

    static {
        try {
            // The server starts once per JVM. If it fails, the class fails to initialise and every
            // test using it errors.
            API = ApiServer.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The Play Store's billing service that launch() bound. */
    public static PlayStoreBilling store;

    /** The game activity that launch() started. */
    public static ActivityController<AppActivity> running;

    private GameLauncher() {
    }

    /** The splash gains focus and starts AppActivity, which is created, started and resumed. */
    public static AppActivity launch() {
        // The billing service is bound before any activity starts, so the game's billing setup can
        // find it.
        store = PlayStoreBilling.bind(RuntimeEnvironment.getApplication());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash starts AppActivity only when it gains focus. Its intent is passed on so the
        // game receives the same extras.
        splash.windowFocusChanged(true);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        running = Robolectric.buildActivity(AppActivity.class, next).setup();
        return running.get();
    }

    /** Runs the main thread until the condition holds, for up to 10 s; tells whether it holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // A timeout returns false rather than throwing, so callers decide whether to assert.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // Settling between checks lets posted main-thread work run. Without it, a condition
            // set on the main looper would never become true.
            settle(20);
        }
        return true;
    }

    /** Waits up to 10 s for what Lua receives for the function; null when it receives nothing. */
    public static String lua(int functionId) throws InterruptedException {
        await(() -> received(functionId) != null);
        return received(functionId);
    }

    private static String received(int functionId) {
        for (String call : Cocos2dxLuaJavaBridge.received) {
            // The colon is part of the prefix, so ID 3 does not match a call for ID 31. For
            // example, "31:{…}" yields "{…}".
            if (call.startsWith(functionId + ":")) {
                return call.substring(call.indexOf(':') + 1);
            }
        }
        return null;
    }

    /** Lets the main thread and the request threads run for a while. */
    public static void settle(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            // idle runs the queued main-thread tasks, while the sleep gives request threads time
            // to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Takes the device's network away. */
    public static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Clears what a process keeps, so the next test starts like a new process. */
    public static void reset() throws Exception {
        // Static singletons outlive a Robolectric test, so they are cleared here or the next test
        // would reuse the previous state.
        clear(ConfigManager.class, "instance");
        // The isInited check skips destroy when no test has initialised the loader.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        clear(LuaJHelper.class, "cachedVibrator");
        Cocos2dxLuaJavaBridge.received.clear();
        Cocos2dxLuaJavaBridge.retained.clear();
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        API.requests.clear();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The null target is used because these are static fields.
        f.set(null, null);
    }
}
