// Stand-in for the device-info helper: the SDK level from Build.
package a.a.a.a.a.c;

import android.os.Build;

public final class d {
    private d() {
    }

    public static int a() {
        return Build.VERSION.SDK_INT;
    }
}
