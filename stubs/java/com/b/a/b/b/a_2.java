// Stand-in for the image loader library (not served by a registry): the decoder.
package com.b.a.b.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class a_2 {
    private final boolean log;

    public a_2(boolean log) {
        this.log = log;
    }

    public Bitmap a(InputStream in) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
            throw new IOException("Not an image");
        }
        if (log) {
            com.b.a.c.c_2.a("Decoded image %dx%d", bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }
}
