// Stand-in for the image loader library (not served by a registry): the memory cache: least recently used
// images go first once the bytes exceed the size.
package com.b.a.a.b.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 implements com.b.a.a.b.c {
    private final int maxBytes;
    private final LinkedHashMap<String, Bitmap> images = new LinkedHashMap<String, Bitmap>(0, 0.75f, true);
    private int bytes;

    public b_2(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized Bitmap a(String key) {
        return images.get(key);
    }

    @Override
    public synchronized void a(String key, Bitmap bitmap) {
        b(key);
        images.put(key, bitmap);
        bytes += bitmap.getByteCount();
        Iterator<Map.Entry<String, Bitmap>> eldest = images.entrySet().iterator();
        while (bytes > maxBytes && eldest.hasNext()) {
            bytes -= eldest.next().getValue().getByteCount();
            eldest.remove();
        }
    }

    @Override
    public synchronized void b(String key) {
        Bitmap old = images.remove(key);
        if (old != null) {
            bytes -= old.getByteCount();
        }
    }

    @Override
    public synchronized Collection<String> a() {
        return new ArrayList<String>(images.keySet());
    }
}
