// Stand-in for the image loader library (not served by a registry): its configuration and the builder
// whose unset options the app fills in.
package com.b.a.b;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.concurrent.Executor;

public final class e_2 {
    public final Resources a;
    /** Executor of load tasks. */
    final Executor c;
    /** Executor of display tasks for cached images. */
    final Executor d;
    /** Memory cache. */
    public final com.b.a.a.b.c n;
    /** Decoder. */
    final com.b.a.b.b.a_2 p;
    /** Downloader. */
    final com.b.a.b.d.a_2 q;
    /** Default display options. */
    public final c_2 r;

    public e_2(a_2 builder, byte unused) {
        a = builder.b.getResources();
        c = builder.c;
        d = builder.d;
        n = builder.n;
        p = builder.r;
        q = builder.q;
        r = builder.s;
    }

    /** The largest size an image is kept at: the screen's. */
    public com.b.a.b.a.e a() {
        DisplayMetrics metrics = a.getDisplayMetrics();
        return new com.b.a.b.a.e(metrics.widthPixels, metrics.heightPixels);
    }

    public static final class a_2 {
        public final Context b;
        public Executor c;
        public Executor d;
        public boolean e;
        public boolean f;
        /** Thread pool size. */
        public int g_3 = 3;
        /** Thread priority. */
        public int h = Thread.NORM_PRIORITY - 2;
        /** Whether memory keys ignore the size. */
        public boolean i;
        /** Whether the newest task runs first. */
        public boolean j;
        /** Memory cache size in bytes; 0 for an eighth of the app's memory class. */
        public int k;
        /** Disk cache size in bytes and file count; 0 for no limit. */
        public long l;
        public int m;
        public com.b.a.a.b.c n;
        /** Disk cache folder. */
        public File o;
        public com.b.a.a.a.b.b_2 p;
        public com.b.a.b.d.a_2 q;
        public com.b.a.b.b.a_2 r;
        public c_2 s;
        /** Whether to log. */
        public boolean t;

        public a_2(Context context) {
            b = context.getApplicationContext();
        }
    }
}
