// Stand-in for the image loader library (not served by a registry): the load task: takes the image from the
// memory cache, or downloads and decodes it and keeps it there, then displays it; a failure reaches
// the listener's a().
package com.b.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

public final class h implements Runnable {
    private final f_2 engine;
    private final g_2 info;
    private final Handler handler;

    public h(f_2 engine, g_2 info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        info.g.lock();
        try {
            bitmap = engine.a.n.a(info.d);
            if (bitmap == null || bitmap.isRecycled()) {
                InputStream in = engine.a.q.a(info.a);
                try {
                    bitmap = engine.a.p.a(in);
                } finally {
                    in.close();
                }
                engine.a.n.a(info.d, bitmap);
            }
        } catch (IOException | RuntimeException e) {
            com.b.a.c.c_2.a("Cannot load image [%s]: %s", info.a, e);
            engine.a(info);
            i.a(handler, () -> info.f.a());
            return;
        } finally {
            info.g.unlock();
        }
        new i(engine, bitmap, info, handler).run();
    }
}
