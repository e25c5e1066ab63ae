// Stand-in for the Facebook SDK's access token: the current one is made from the sign-in screen's
// result.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken current;
    /** Expiry. */
    public final Date a;
    /** Token. */
    public final String d;
    /** User id. */
    public final String h;

    public AccessToken(String token, String userId, Date expires) {
        this.d = token;
        this.h = userId;
        this.a = expires;
    }

    public static AccessToken a() {
        return current;
    }

    public static void a(AccessToken token) {
        current = token;
    }
}
