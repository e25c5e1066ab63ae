// Stand-in for the Flurry analytics SDK (a service not to be had here): records what it is told.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlurryAgent {
    /** Logged events by name, with their parameters. */
    public static final Map<String, Map<String, String>> events = new ConcurrentHashMap<String, Map<String, String>>();
    public static String userId;
    public static boolean sessionActive;
    private static FlurryAgentListener listener;

    private FlurryAgent() {
    }

    public static void onError(String errorId, String message, Throwable error) {
        Log.e("Flurry", "error reported", error);
    }

    public static void setReportLocation(boolean reportLocation) {
    }

    public static void setLogEvents(boolean logEvents) {
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        events.put(eventName, new HashMap<String, String>(parameters));
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void onStartSession(Context context) {
        sessionActive = true;
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    public static void onEndSession(Context context) {
        sessionActive = false;
    }

    /**
     * The with… methods return void here, while Flurry's Builder returns itself for chaining. Only
     * the listener is kept; the pulse and crash-capture settings are ignored.
     */
    public static final class Builder {
        private FlurryAgentListener builderListener;

        public void withListener(FlurryAgentListener flurryAgentListener) {
            builderListener = flurryAgentListener;
        }

        public void withPulseEnabled(boolean enabled) {
        }

        public void withCaptureUncaughtExceptions(boolean capture) {
        }

        public void build(Context context, String apiKey) {
            listener = builderListener;
        }
    }
}
