// Stand-in for the image loader library (not served by a registry): an image size.
package com.b.a.b.a;

public final class e {
    /** Width. */
    public final int a;
    /** Height. */
    public final int b;

    public e(int width, int height) {
        a = width;
        b = height;
    }
}
