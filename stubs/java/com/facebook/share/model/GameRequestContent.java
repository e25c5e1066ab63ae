// Stand-in for the Facebook SDK's game request content: logs what it is built with.
package com.facebook.share.model;

import android.util.Log;

public final class GameRequestContent {
    public GameRequestContent(b_2 builder, byte unused) {
        Log.i("GameRequest", builder.d + " / " + builder.a + " / " + builder.g);
    }

    public static final class b_2 {
        /** Message. */
        public String a;
        /** Title. */
        public String d;
        /** Filter. */
        public c_2 g;
    }

    public enum c_2 {
        APP_USERS, APP_NON_USERS
    }
}
