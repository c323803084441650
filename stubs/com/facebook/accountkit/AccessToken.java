// Stand-in for com.facebook.accountkit.AccessToken (Facebook Account Kit, not served).
package com.facebook.accountkit;

public final class AccessToken {
    private final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
