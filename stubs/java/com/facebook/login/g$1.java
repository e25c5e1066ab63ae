// Stand-in for the Facebook SDK's login callback: turns the sign-in result into the caller's callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.b.f;

public final class g$1 implements f.a {
    private final g manager;
    private final com.facebook.h callback;

    public g$1(g manager, com.facebook.h callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        AccessToken token = resultCode == Activity.RESULT_OK ? manager.a(data) : null;
        if (token != null) {
            callback.a(new h(token));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.a();
        } else {
            callback.b();
        }
        return true;
    }
}
