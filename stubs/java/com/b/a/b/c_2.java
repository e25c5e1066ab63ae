// Stand-in for the image loader library (not served by a registry): display options. Placeholders are
// resource ids (a: while loading, b: empty URI) or drawables (d_3, e); s loads synchronously. The
// builder makes the defaults: no placeholders, loaded in the background.
package com.b.a.b;

import android.graphics.drawable.Drawable;

public final class c_2 {
    public int a;
    public int b;
    public Drawable d_3;
    public Drawable e;
    public boolean s;

    /** Whether a cached image is handed over by a display task; with this loader it always is. */
    public boolean a() {
        return true;
    }

    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
