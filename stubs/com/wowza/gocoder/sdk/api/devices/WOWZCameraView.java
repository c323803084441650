/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wowza.gocoder.sdk.api.android.graphics.WOWZBitmap;
import com.wowza.gocoder.sdk.api.broadcast.WOWZBroadcastConfig;

/** Camera preview view. Shows nothing; keeps the preview state the app asks about. */
public class WOWZCameraView extends View {
    private final WOWZCamera camera = new WOWZCamera();
    private WOWZBroadcastConfig broadcastConfig;
    private boolean previewing;

    public WOWZCameraView(Context context) {
        super(context);
    }

    public WOWZCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WOWZCamera getCamera() {
        return camera;
    }

    /** The config whose video broadcaster is this view (set by WOWZBroadcastConfig). */
    public WOWZBroadcastConfig getBroadcastConfig() {
        return broadcastConfig;
    }

    public void setBroadcastConfig(WOWZBroadcastConfig config) {
        this.broadcastConfig = config;
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isPreviewPaused() {
        return false;
    }

    public boolean isVideoPaused() {
        return false;
    }

    public void onResume() {
        previewing = true;
    }

    /** Only one camera: nothing to switch to. */
    public WOWZCamera switchCamera() {
        return null;
    }

    public void registerFrameRenderer(WOWZBitmap renderer) {
    }
}
