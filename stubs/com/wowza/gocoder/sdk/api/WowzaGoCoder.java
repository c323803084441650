/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api;

import android.content.Context;

import com.wowza.gocoder.sdk.api.errors.WOWZError;

/** Licence check: refuses every key, as a licence server would, so the app's own error path runs. */
public class WowzaGoCoder {
    private static WOWZError lastError;

    private WowzaGoCoder() {
    }

    public static WowzaGoCoder init(Context context, String licenseKey) {
        lastError = new WOWZError("The GoCoder SDK licence key is not valid: " + licenseKey);
        return null;
    }

    public static WOWZError getLastError() {
        return lastError;
    }
}
