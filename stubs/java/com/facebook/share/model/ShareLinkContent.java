// Stand-in for the Facebook SDK's link share content.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    /** Link. */
    public final Uri a;
    /** Description. */
    public final String f;
    /** Title. */
    public final String g;
    /** Image. */
    public final Uri h;

    public ShareLinkContent(a_2 builder, byte unused) {
        this.a = builder.a;
        this.f = builder.f;
        this.g = builder.g;
        this.h = builder.h;
    }

    public static final class a_2 {
        public Uri a;
        public String f;
        public String g;
        public Uri h;
    }
}
