/* Stand-in for Google Mobile Ads (play-services-ads is not served): only the members the app calls. Loads no ads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Passes a null status, unlike the real SDK.
        if (listener != null) listener.onInitializationComplete(null);
    }

    public static void initialize(Context context, String applicationId) {
    }
}
