// Stand-in for the image loader library (not served by a registry): a memory cache that keeps one size of
// each image: a new image replaces those whose keys the comparator finds equal.
package com.b.a.a.b.a;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

public final class a_2 implements com.b.a.a.b.c {
    private final com.b.a.a.b.c cache;
    private final Comparator<String> keys;

    public a_2(com.b.a.a.b.c cache, Comparator<String> keys) {
        this.cache = cache;
        this.keys = keys;
    }

    @Override
    public Bitmap a(String key) {
        return cache.a(key);
    }

    @Override
    public void a(String key, Bitmap bitmap) {
        for (String old : cache.a()) {
            if (keys.compare(old, key) == 0) {
                cache.b(old);
            }
        }
        cache.a(key, bitmap);
    }

    @Override
    public void b(String key) {
        cache.b(key);
    }

    @Override
    public Collection<String> a() {
        return cache.a();
    }
}
