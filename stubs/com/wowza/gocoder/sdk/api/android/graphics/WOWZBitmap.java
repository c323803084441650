/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.android.graphics;

import android.graphics.Bitmap;

/** Overlay bitmap (watermark) drawn on the broadcast video. */
public class WOWZBitmap {
    private final Bitmap bitmap;
    private int x, y;
    private float scale;
    private int scaleMode;

    public WOWZBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setScale(float scale, int mode) {
        this.scale = scale;
        this.scaleMode = mode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
