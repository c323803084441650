/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wowza.gocoder.sdk.api.WowzaGoCoder;
import com.wowza.gocoder.sdk.api.errors.WOWZError;
import com.wowza.gocoder.sdk.api.status.WOWZStatus;
import com.wowza.gocoder.sdk.api.status.WOWZStatusCallback;

/** Stream player view. Without a licensed SDK it never plays: play() reports an error. */
public class WOWZPlayerView extends View {
    private final WOWZStatus status = new WOWZStatus(WOWZStatus.IDLE);
    private int volume, scaleMode;

    public WOWZPlayerView(Context context) {
        super(context);
    }

    public WOWZPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolume(int volume) { this.volume = volume; }
    public void setScaleMode(int mode) { this.scaleMode = mode; }

    public boolean isReadyToPlay() {
        return true;
    }

    public boolean isPlaying() {
        return status.isRunning();
    }

    public void play(WOWZPlayerConfig config, WOWZStatusCallback callback) {
        WOWZError error = WowzaGoCoder.getLastError() != null ? WowzaGoCoder.getLastError()
                : new WOWZError("The GoCoder SDK is not initialised with a valid licence key");
        status.setState(WOWZStatus.IDLE);
        status.setError(error);
        if (callback != null) callback.onWZError(status);
    }

    public void stop() {
        status.setState(WOWZStatus.IDLE);
    }

    public WOWZStatus getCurrentStatus() {
        return status;
    }
}
