// Stand-in for the Facebook SDK's login manager: starts the host's sign-in screen for a result; the
// result's extras "access_token", "user_id", "expires" (ms) and "name" make the current token and
// profile.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Logs out: no current token or profile. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    /** Turns the sign-in screen's result into the callback's success, cancel or error. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        AccessToken token = resultCode == Activity.RESULT_OK ? signIn(data) : null;
                        if (token != null) {
                            callback.onSuccess(new LoginResult(token));
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            callback.onCancel();
                        } else {
                            // Errors reach the callback as null here, whereas the real SDK passes
                            // a FacebookException.
                            callback.onError(null);
                        }
                        return true;
                    }
                });
    }

    /** Makes the current token and profile from a sign-in result; null when it holds no token. */
    private static AccessToken signIn(Intent data) {
        if (data == null || data.getStringExtra("access_token") == null) {
            return null;
        }
        String userId = data.getStringExtra("user_id");
        AccessToken token = new AccessToken(data.getStringExtra("access_token"), userId,
                new Date(data.getLongExtra("expires", Long.MAX_VALUE)));
        AccessToken.setCurrentAccessToken(token);
        String name = data.getStringExtra("name");
        Profile.setCurrentProfile(name == null ? null : new Profile(userId, name));
        return token;
    }
}
