// Stand-in for the image loader library (not served by a registry): the one loader, holding its
// configuration and engine.
package com.b.a.b;

import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    private static volatile d_2 instance;
    /** Configuration. */
    public e_2 b;
    /** Engine. */
    public f_2 c;

    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    /** Initialises the loader; a second configuration is ignored. */
    public synchronized void a(e_2 configuration) {
        if (b == null) {
            b = configuration;
            c = new f_2(configuration);
        }
    }

    /** Checks that the loader was initialised. */
    public void b() {
        if (b == null) {
            throw new IllegalStateException("The image loader must be initialised with a configuration first");
        }
    }

    /** Where results are handed over: the main thread, or at once for synchronous loading. */
    public static Handler a(c_2 options) {
        return options.s ? null : new Handler(Looper.getMainLooper());
    }
}
