// Stand-in for the image loader library (not served by a registry): display options. Placeholders are
// resource ids (a: while loading, b: empty URI) or drawables (d_3, e); s loads synchronously.
package com.b.a.b;

import android.graphics.drawable.Drawable;

public final class c_2 {
    public final int a;
    public final int b;
    public final Drawable d_3;
    public final Drawable e;
    public final boolean s;

    c_2(a_2 builder) {
        a = builder.loadingImage;
        b = builder.emptyUriImage;
        d_3 = builder.loadingDrawable;
        e = builder.emptyUriDrawable;
        s = builder.sync;
    }

    /** Whether a cached image is handed over by a display task; with this loader it always is. */
    public boolean a() {
        return true;
    }

    public static final class a_2 {
        int loadingImage;
        int emptyUriImage;
        Drawable loadingDrawable;
        Drawable emptyUriDrawable;
        boolean sync;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
