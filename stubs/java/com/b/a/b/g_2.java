// Stand-in for the image loader library (not served by a registry): what one load is about.
package com.b.a.b;

import java.util.concurrent.locks.ReentrantLock;

public final class g_2 {
    final String a;
    final com.b.a.b.e.a_2 b;
    final com.b.a.b.a.e c;
    final String d;
    final c_2 e;
    final com.b.a.b.f.a_2 f;
    final ReentrantLock g;

    public g_2(String uri, com.b.a.b.e.a_2 target, com.b.a.b.a.e size, String memoryKey, c_2 options,
            com.b.a.b.f.a_2 listener, ReentrantLock uriLock) {
        a = uri;
        b = target;
        c = size;
        d = memoryKey;
        e = options;
        f = listener;
        g = uriLock;
    }
}
