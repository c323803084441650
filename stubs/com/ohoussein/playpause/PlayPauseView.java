// Stand-in for com.ohoussein.playpause.PlayPauseView (OHoussein's play/pause button, not served by any
// registry): a plain view holding the play/pause state; toggle() flips it, isPlay() reads it.
package com.ohoussein.playpause;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayPauseView extends FrameLayout {

    private boolean play = false;

    public PlayPauseView(Context context) {
        super(context);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPlay() {
        return play;
    }

    public void toggle() {
        play = !play;
        invalidate();
    }

    public void change(boolean isPlay) {
        play = isPlay;
        invalidate();
    }
}
