// Stand-in for com.facebook.AccessToken (Facebook Login SDK; a plain sign-in stand-in): there is
// no Facebook account service here, so no token exists unless a test sets one with
// setCurrentAccessToken; the trackers hear every change.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        AccessTokenTracker.notifyChanged(old, accessToken);
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Always false here; the SDK compares against the token's expiry date.
     */
    public boolean isExpired() {
        return false;
    }
}
