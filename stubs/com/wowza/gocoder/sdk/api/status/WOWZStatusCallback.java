/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.status;

public interface WOWZStatusCallback {
    void onWZStatus(WOWZStatus status);

    void onWZError(WOWZStatus status);
}
