/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.status;

import com.wowza.gocoder.sdk.api.errors.WOWZError;

public class WOWZStatus {
    public static final int IDLE = 0;
    public static final int STARTING = 1;
    public static final int READY = 2;
    public static final int RUNNING = 3;
    public static final int STOPPING = 4;

    private int state;
    private WOWZError lastError;

    public WOWZStatus() {
        this(IDLE);
    }

    public WOWZStatus(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isIdle() {
        return state == IDLE;
    }

    public boolean isStarting() {
        return state == STARTING;
    }

    public boolean isRunning() {
        return state == RUNNING;
    }

    /** Returns at once: nothing runs in the stand-in, so the state never changes on its own. */
    public boolean waitForState(int wanted) {
        return state == wanted;
    }

    public WOWZError getLastError() {
        return lastError;
    }

    public void setError(WOWZError error) {
        this.lastError = error;
    }
}
