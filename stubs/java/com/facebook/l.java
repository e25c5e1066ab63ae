// Stand-in for the Facebook SDK's initialiser (sign-in is the host's service, not rebuilt here).
package com.facebook;

import android.content.Context;

public final class l {
    public static Context applicationContext;

    private l() {
    }

    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
