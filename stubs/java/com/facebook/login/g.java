// Stand-in for the Facebook SDK's login manager: starts the host's sign-in screen for a result; the
// result's extras "access_token", "user_id", "expires" (ms) and "name" make the current token and
// profile. Holds no anonymous classes (g$1 is a class of its own).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.b.f;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class g {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final g INSTANCE = new g();

    public static g b() {
        return INSTANCE;
    }

    /** Logs out: no current token or profile. */
    public static void c() {
        AccessToken.a((AccessToken) null);
        Profile.a((Profile) null);
    }

    public void a(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, f.b_2.Login.a());
    }

    /** Makes the current token and profile from a sign-in result; null when it holds no token. */
    AccessToken a(Intent data) {
        if (data == null || data.getStringExtra("access_token") == null) {
            return null;
        }
        String userId = data.getStringExtra("user_id");
        AccessToken token = new AccessToken(data.getStringExtra("access_token"), userId,
                new Date(data.getLongExtra("expires", Long.MAX_VALUE)));
        AccessToken.a(token);
        String name = data.getStringExtra("name");
        Profile.a(name == null ? null : new Profile(userId, name));
        return token;
    }
}
