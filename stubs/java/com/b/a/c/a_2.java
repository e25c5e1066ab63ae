// Stand-in for the image loader library (not served by a registry): the size an image is loaded at: the
// target's, within the largest size.
package com.b.a.c;

import com.b.a.b.a.e;

public final class a_2 {
    private a_2() {
    }

    public static e a(com.b.a.b.e.a_2 target, e maxSize) {
        e size = target.a();
        int width = size.a > 0 ? Math.min(size.a, maxSize.a) : maxSize.a;
        int height = size.b > 0 ? Math.min(size.b, maxSize.b) : maxSize.b;
        return new e(width, height);
    }
}
