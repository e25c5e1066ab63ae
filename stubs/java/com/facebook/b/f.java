// Stand-in for the Facebook SDK's callback manager: a callback per request code, which gets the
// results of that code.
package com.facebook.b;

import android.content.Intent;

import com.facebook.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class f implements e {
    private final Map<Integer, a> callbacks = new ConcurrentHashMap<Integer, a>();

    public void b(int requestCode, a callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        a callback = callbacks.get(requestCode);
        return callback != null && callback.a(resultCode, data);
    }

    public interface a {
        boolean a(int resultCode, Intent data);
    }

    /** The SDK's request codes. */
    public enum b_2 {
        Login, Share, GameRequest;

        public int a() {
            return 0x6400 + ordinal();
        }
    }
}
