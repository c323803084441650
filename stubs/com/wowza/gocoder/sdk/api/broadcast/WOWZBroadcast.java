/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.broadcast;

import com.wowza.gocoder.sdk.api.WowzaGoCoder;
import com.wowza.gocoder.sdk.api.errors.WOWZError;
import com.wowza.gocoder.sdk.api.status.WOWZStatus;
import com.wowza.gocoder.sdk.api.status.WOWZStatusCallback;

/** Broadcaster. Without a licensed SDK nothing streams: a start reports an error and stays idle. */
public class WOWZBroadcast {
    private final WOWZStatus status = new WOWZStatus(WOWZStatus.IDLE);

    public WOWZStatus getStatus() {
        return status;
    }

    public WOWZError startBroadcast(WOWZBroadcastConfig config, WOWZStatusCallback callback) {
        WOWZError error = WowzaGoCoder.getLastError() != null ? WowzaGoCoder.getLastError()
                : new WOWZError("The GoCoder SDK is not initialised with a valid licence key");
        status.setState(WOWZStatus.IDLE);
        status.setError(error);
        if (callback != null) callback.onWZError(status);
        return error;
    }

    public WOWZError endBroadcast() {
        status.setState(WOWZStatus.IDLE);
        return null;
    }
}
