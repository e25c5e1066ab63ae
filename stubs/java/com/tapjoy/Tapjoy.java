// Stand-in for the Tapjoy offer wall SDK (ads are not to be had here): connects at once, reporting
// success after connect returns, and records the user id and cohort it is given.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Tapjoy {
    private static volatile boolean connected;
    public static String userId;
    /** User cohort variables by index. */
    public static final Map<Integer, String> cohorts = new ConcurrentHashMap<Integer, String>();

    private Tapjoy() {
    }

    /**
     * Ignores sdkKey and flags and never reports failure, unlike the real SDK.
     */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                listener.onConnectSuccess();
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setGcmSender(String senderId) {
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void setUserCohortVariable(int index, String value) {
        cohorts.put(index, value);
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
