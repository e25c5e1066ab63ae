// Stand-in for the Facebook SDK's game request content: holds what it is built with.
package com.facebook.share.model;

public final class GameRequestContent {
    public final String message;
    public final String title;
    public final c_2 filters;

    public GameRequestContent(b_2 builder, byte unused) {
        message = builder.a;
        title = builder.d;
        filters = builder.g;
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
