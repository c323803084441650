// Stand-in for com.facebook.accountkit.AccountKit (Facebook Account Kit, shut down and not served;
// a plain sign-in stand-in): no Account Kit account exists unless a test sets one with
// setCurrentAccount; without one, getCurrentAccount answers with an error.
package com.facebook.accountkit;

public final class AccountKit {
    private static Account currentAccount;

    private AccountKit() {
    }

    public static void setCurrentAccount(Account account) {
        currentAccount = account;
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        // Answers at once here; Account Kit asked its server.
        if (currentAccount != null) {
            callback.onSuccess(currentAccount);
        } else {
            callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        }
    }

    public static void logOut() {
        currentAccount = null;
    }
}
