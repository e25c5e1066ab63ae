// Stand-in for the OneSignal push SDK (a service not to be had here): the push id is a generated id,
// kept in the app's preferences for the next start, and handed on after the caller returns.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class p {
    private static a_2 settings;

    private p() {
    }

    public static a_2 a(Context context) {
        return new a_2(context.getApplicationContext());
    }

    /** Starts the SDK with the builder's settings. */
    public static void a(a_2 builder) {
        settings = builder;
    }

    /** Hands the push id to the listener on the main thread. */
    public static void a(final b_2 listener) {
        final Context context = settings.a;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
                String pushId = prefs.getString("push_id", null);
                if (pushId == null) {
                    pushId = UUID.randomUUID().toString();
                    prefs.edit().putString("push_id", pushId).apply();
                }
                listener.a(pushId);
            }
        });
    }

    public static void f() {
    }

    public static void g() {
    }

    public static void h() {
    }

    public static void i() {
    }

    public static final class a_2 {
        final Context a;
        public d b;

        a_2(Context context) {
            a = context;
        }
    }

    public interface b_2 {
        void a(String pushId);
    }

    public interface d {
    }
}
