// Stand-in for com.facebook.AccessTokenTracker (Facebook Login SDK; a plain sign-in stand-in):
// starts tracking when made and hears each change of the current access token.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> TRACKERS = new ArrayList<>();

    public AccessTokenTracker() {
        startTracking();
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        if (!TRACKERS.contains(this)) TRACKERS.add(this);
    }

    public void stopTracking() {
        TRACKERS.remove(this);
    }

    public boolean isTracking() {
        return TRACKERS.contains(this);
    }

    static void notifyChanged(AccessToken oldToken, AccessToken newToken) {
        for (AccessTokenTracker tracker : new ArrayList<>(TRACKERS)) {
            // Called synchronously here; the SDK delivers changes through a local broadcast.
            tracker.onCurrentAccessTokenChanged(oldToken, newToken);
        }
    }
}
