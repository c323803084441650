// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK, not served): remembers
// that initialize() was called; no key is checked and no network is used.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
