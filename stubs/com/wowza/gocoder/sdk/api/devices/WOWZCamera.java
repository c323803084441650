/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.devices;

public class WOWZCamera {
    public static final int FOCUS_MODE_CONTINUOUS = 3;
    public static final int TORCH = 1;

    private boolean torchOn;
    private int focusMode;

    /** A device without the SDK's camera access: one camera, no torch, no autofocus. */
    public static int getNumberOfDeviceCameras() {
        return 1;
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void setTorchOn(boolean on) {
        this.torchOn = on;
    }

    public boolean hasCapability(int capability) {
        return false;
    }

    public void setFocusMode(int mode) {
        this.focusMode = mode;
    }
}
