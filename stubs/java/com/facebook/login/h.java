// Stand-in for the Facebook SDK's login result.
package com.facebook.login;

import com.facebook.AccessToken;

public final class h {
    public final AccessToken a;

    public h(AccessToken token) {
        this.a = token;
    }
}
