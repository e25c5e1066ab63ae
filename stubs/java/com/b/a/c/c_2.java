// Stand-in for the image loader library (not served by a registry): its log.
package com.b.a.c;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void a(String format, Object... args) {
        Log.d("ImageLoader", String.format(format, args));
    }
}
