// Stand-in for the Facebook SDK's initialiser (sign-in is the host's service, not rebuilt here).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
