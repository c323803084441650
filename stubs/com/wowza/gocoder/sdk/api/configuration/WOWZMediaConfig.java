/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.configuration;

public class WOWZMediaConfig {
    public static final WOWZMediaConfig FRAME_SIZE_320x240 = new WOWZMediaConfig(320, 240);
    public static final WOWZMediaConfig FRAME_SIZE_1280x720 = new WOWZMediaConfig(1280, 720);

    private int videoFrameWidth;
    private int videoFrameHeight;

    public WOWZMediaConfig() {
    }

    public WOWZMediaConfig(int width, int height) {
        this.videoFrameWidth = width;
        this.videoFrameHeight = height;
    }

    public void set(WOWZMediaConfig other) {
        if (other != null) {
            this.videoFrameWidth = other.videoFrameWidth;
            this.videoFrameHeight = other.videoFrameHeight;
        }
    }

    public int getVideoFrameWidth() {
        return videoFrameWidth;
    }

    public int getVideoFrameHeight() {
        return videoFrameHeight;
    }
}
