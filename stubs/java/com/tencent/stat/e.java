// Stand-in for the Tencent stats settings: keeps the channel and the user id it is given; the other
// switches have no effect here.
package com.tencent.stat;

import android.content.Context;

public final class e {
    public static String channel;
    public static String userId;

    private e() {
    }

    public static void a(boolean enabled) {
    }

    public static void c() {
    }

    public static void p() {
    }

    public static void r() {
    }

    public static void z() {
    }

    public static void d(String installChannel) {
        channel = installChannel;
    }

    public static void b(Context context, String customUserId) {
        userId = customUserId;
    }
}
