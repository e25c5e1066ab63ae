// Stand-in for the Facebook SDK's app events logger: notes that the app was activated.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    public static boolean activated;

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        // Only sets the flag, unlike the real SDK, which logs an app activation event.
        activated = true;
    }
}
