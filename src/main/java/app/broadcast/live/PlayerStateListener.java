package app.broadcast.live;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import e.l.b.b.q0;
import com.google.android.exoplayer2.Timeline;

/**
 * Player listener that only reacts to playback state changes, by showing or hiding the owner's
 * progress bar.
 */
public class PlayerStateListener implements Player.EventListener {
    public final LivePlayerActivity player;

    public PlayerStateListener(LivePlayerActivity player) {
        this.player = player;
    }

    @Override
    public void e(int i) {

    }

    @Override
    public void I(PlaybackParameters value) {

    }

    @Override
    public void u(boolean playWhenReady, int playbackState) {
        // State 2 shows the progress bar, state 3 hides it; other states leave it as is.
        if (playbackState == 2) {
            player.progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == 3) {
            player.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void m(Timeline timeline, int reason) {

    }

    @Override
    public void F(TrackGroupArray groups, com.google.android.exoplayer2.trackselection.TrackSelectionArray selections) {

    }

    @Override
    public void K(boolean b) {

    }

    @Override
    public void y(int i) {

    }

    @Override
    public void g(int i) {

    }

    @Override
    public void r(boolean b) {

    }

    @Override
    public void a() {

    }

    @Override
    public void k(ExoPlaybackException parameters) {

    }

    @Override
    public void f(boolean b) {

    }

    @Override
    public void x(Timeline timeline, Object manifest, int reason) {

    }
}
