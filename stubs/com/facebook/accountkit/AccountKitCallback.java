// Stand-in for com.facebook.accountkit.AccountKitCallback (Facebook Account Kit, not served).
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
