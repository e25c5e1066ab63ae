// Stand-in for the app's log helper: writes to the Android log.
package c.a.a;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message) {
        Log.d("APP", message);
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
