// Stand-in for the image loader library (not served by a registry): a memory cache.
package com.b.a.a.b;

import android.graphics.Bitmap;

import java.util.Collection;

public interface c {
    Bitmap a(String key);

    void a(String key, Bitmap bitmap);

    void b(String key);

    Collection<String> a();
}
