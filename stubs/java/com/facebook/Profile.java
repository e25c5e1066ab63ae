// Stand-in for the Facebook SDK's profile: the current one is made from the sign-in screen's result.
package com.facebook;

public final class Profile {
    private static Profile current;
    /** User id. */
    public final String a;
    /** Name. */
    public final String b;

    public Profile(String id, String name) {
        this.a = id;
        this.b = name;
    }

    public static Profile a() {
        return current;
    }

    public static void a(Profile profile) {
        current = profile;
    }
}
