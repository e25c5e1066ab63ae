// Stand-in for the image loader library (not served by a registry): the load listener.
package com.b.a.b.f;

import android.graphics.Bitmap;

public interface a_2 {
    /** Failed. */
    void a();

    /** Loaded. */
    void a(Bitmap bitmap);

    /** Cancelled. */
    void b();
}
