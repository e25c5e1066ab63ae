/*
 * Output goes to stdout in a fixed order. The port is read first, then GameLauncher.launch()
 * returns the game activity, and settle(1500) runs before the config is read. Only then do the
 * Lua-side calls run.
 */
package com.fenvonor.teenpatti;

import android.view.ViewGroup;

import com.callenia.chhota.config.ConfigManager;
import com.callenia.chhota.utils.JsonHelper;
import com.callenia.chhota.utils.LuaJHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: launches the app as its launcher does, against the stand-in API server, then
 * plays the Lua scripts' part and prints what Lua receives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Android Log lines go to standard out, so they interleave with the printed steps.
        ShadowLog.stream = System.out;
        int port = GameLauncher.API.port();
        // The host is whatever the https.proxyHost system property holds when this runs.
        System.out.println("API server at " + System.getProperty("https.proxyHost") + ":" + port);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        AppActivity game = GameLauncher.launch();
        System.out.println("Started " + game.getClass().getName() + " showing "
                + ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).getClass().getName());
        // The config is printed only after this settle, not straight after launch, so the print
        // shows what the launch has synced by then.
        GameLauncher.settle(1500);
        System.out.println("Config synced from the API server: "
                + JsonHelper.toJson(ConfigManager.getInstance(game).config));

        System.out.println("Lua getCommonParams() -> " + LuaJHelper.getCommonParams());
        System.out.println("Lua isConnected() -> " + LuaJHelper.isConnected());
        // Each Lua-side call passes an id (1, 2, 3), and GameLauncher.lua with that same id is
        // printed right after it, so each reply is matched to its own call.
        LuaJHelper.getUserTotalRanking("1001", 1);
        System.out.println("Lua getUserTotalRanking(\"1001\", 1) -> " + GameLauncher.lua(1));
        LuaJHelper.reportFeedback("{\"content\":\"More tables, please\"}", 2);
        System.out.println("Lua reportFeedback(..., 2) -> " + GameLauncher.lua(2));
        LuaJHelper.trackEvent("start_example", 3);
        System.out.println("Lua trackEvent(\"start_example\", 3) -> " + GameLauncher.lua(3));
    }
}
