// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In,
// play-services-auth; a plain sign-in stand-in): there is no Google account service here, so a
// sign-in answers "cancelled" unless the result intent carries an account under the key the real
// library uses ("googleSignInAccount"). GoogleSignInAccount/Options, Task, ApiException and Status
// are the real classes of play-services-base/basement/tasks.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    static final int SIGN_IN_CANCELLED = 12501;
    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * This is only the account last read from a result intent in this process. The real library
     * also restores stored sign-ins.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = null;
        if (data != null) {
            data.setExtrasClassLoader(GoogleSignInAccount.class.getClassLoader());
            account = data.getParcelableExtra(EXTRA_ACCOUNT);
        }
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        lastSignedIn = account;
        return Tasks.forResult(account);
    }
}
