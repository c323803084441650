/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.devices;

public class WOWZAudioDevice {
    private boolean audioPaused;

    public void setAudioPaused(boolean paused) {
        this.audioPaused = paused;
    }

    public boolean isAudioPaused() {
        return audioPaused;
    }
}
