// Stand-in for com.facebook.login.LoginManager (Facebook Login SDK; a plain sign-in stand-in):
// there is no Facebook account service here, so a log-in is cancelled unless a test has set a
// current access token (AccessToken.setCurrentAccessToken); then it succeeds with that token.
// The answer goes to the callback registered for the log-in request code, as the real SDK does
// through the activity result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class LoginManager {
    /** CallbackManagerImpl.RequestCodeOffset.Login of the real SDK. */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        if (callbackManager instanceof CallbackManagerImpl) {
            ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (resultCode == Activity.RESULT_OK && token != null) {
                    callback.onSuccess(new LoginResult(token, new HashSet<>(), Collections.<String>emptySet()));
                } else {
                    callback.onCancel();
                }
                return true;
            });
        }
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    /**
     * Unlike the Facebook SDK, which opens its login screen, this answers at once and ignores the
     * permissions. Without a registered callback, it does nothing.
     */
    public void logIn(Activity activity, Collection<String> permissions) {
        if (callbackManager != null) {
            int resultCode = AccessToken.getCurrentAccessToken() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            callbackManager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, new Intent());
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
