// Stand-in for the Facebook SDK's app events logger: notes that the app was activated.
package com.facebook.a;

import android.app.Application;

public final class f {
    public static boolean activated;

    private f() {
    }

    public static void a(Application application) {
        activated = true;
    }
}
