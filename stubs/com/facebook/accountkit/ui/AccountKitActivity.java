// Stand-in for com.facebook.accountkit.ui.AccountKitActivity (Facebook Account Kit, shut down and
// not served): the phone log-in screen; with no Account Kit service it answers "cancelled" at once.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        CODE,
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The configuration extra is never read.
        Intent result = new Intent();
        result.putExtra(AccountKitLoginResult.RESULT_KEY, new AccountKitLoginResult(true));
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
