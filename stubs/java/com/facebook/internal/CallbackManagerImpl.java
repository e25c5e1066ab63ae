// Stand-in for the Facebook SDK's callback manager: a callback per request code, which gets the
// results of that code.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackManagerImpl implements CallbackManager {
    private final Map<Integer, Callback> callbacks = new ConcurrentHashMap<Integer, Callback>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    /** The SDK's request codes. */
    public enum RequestCodeOffset {
        Login, Share, GameRequest;

        public int toRequestCode() {
            // Login, Share and GameRequest give 0x6400, 0x6401 and 0x6402 here; the real SDK's
            // codes start at 0xface.
            return 0x6400 + ordinal();
        }
    }
}
