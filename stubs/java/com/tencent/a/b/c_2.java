// Stand-in for the Tencent MID SDK (a service not to be had here): the MID is a generated id, kept in
// the app's preferences for the next start.
package com.tencent.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class c_2 {
    private static final String KEY = "mid";

    private c_2() {
    }

    public static void a() {
    }

    /** The kept MID, or "" before one was requested. */
    public static String a(Context context) {
        return prefs(context).getString(KEY, "");
    }

    /** Answers the kept MID, generating it on the first request. */
    public static void a(Context context, a_2 callback) {
        String mid = a(context);
        if (mid.isEmpty()) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY, mid).apply();
        }
        callback.a(mid);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tencent_mid", Context.MODE_PRIVATE);
    }
}
