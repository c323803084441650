/* Stand-in for Google Mobile Ads (play-services-ads is not served): only the members the app calls. Loads no ads. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Object initializationStatus);
}
