// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In,
// play-services-auth; a plain sign-in stand-in): hands out the sign-in intent the app starts for
// a result; the answer is read back by GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.putExtra("config", options);
        return intent;
    }
}
