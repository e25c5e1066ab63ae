// Stand-in for the image loader library (not served by a registry): the display task: hands the image to the
// listener, or tells it that the load was cancelled when its target no longer waits for it.
package com.b.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

public final class i implements Runnable {
    private final f_2 engine;
    private final Bitmap bitmap;
    private final g_2 info;
    private final Handler handler;

    public i(f_2 engine, Bitmap bitmap, g_2 info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        a(handler, () -> {
            if (engine.a(info)) {
                info.f.a(bitmap);
            } else {
                info.f.b();
            }
        });
    }

    static void a(Handler handler, Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
