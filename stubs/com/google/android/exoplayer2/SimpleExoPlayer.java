/* Stand-in for ExoPlayer 2 (the registry does not serve it): only the members the app calls. Decodes nothing; reports the player states. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/** Goes buffering then ready once prepared (on the main looper), telling its listeners. */
public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private ExtractorMediaSource source;

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        this.source = mediaSource;
        setState(STATE_BUFFERING);
        new Handler(Looper.getMainLooper()).post(() -> setState(STATE_READY));
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Unlike ExoPlayer, this notifies no listener. Listeners see the value only at the next
        // state change.
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    public void release() {
        listeners.clear();
        state = STATE_IDLE;
    }
}
