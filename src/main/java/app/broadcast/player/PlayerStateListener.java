package app.broadcast.player;

import android.view.View;
import android.widget.ProgressBar;

import e.l.b.b.a0;
import e.l.b.b.h1.c0;
import e.l.b.b.n0;
import e.l.b.b.q0;
import e.l.b.b.x0;

/**
 * Reacts only to playback state changes by toggling the activity's progress bar; every other
 * player event is ignored.
 */
public class PlayerStateListener implements q0.a_2 {

    public final BroadcastPlayerActivity player;

    public PlayerStateListener(BroadcastPlayerActivity player) {
        this.player = player;
    }

    @Override
    public void a() {

    }

    @Override
    public void m(x0 timeline, int reason) {

    }

    @Override
    public void x(x0 timeline, Object manifest, int reason) {

    }

    @Override
    public void F(c0 trackGroups, e.l.b.b.j1.h_2 trackSelections) {

    }

    @Override
    public void u(boolean playWhenReady, int playbackState) {
        // Other states, such as idle and ended, leave the progress bar as it was, so a spinner
        // shown during buffering stays up if playback ends without becoming ready.
        switch (playbackState) {
            // buffering
            case 2:
                player.progressBar.setVisibility(View.VISIBLE);
                break;

            // ready
            case 3:
                player.progressBar.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void y(int repeatMode) {

    }

    @Override
    public void f(boolean shuffleModeEnabled) {

    }

    @Override
    public void K(boolean isLoading) {

    }

    @Override
    public void g(int state) {

    }

    @Override
    public void r(boolean playing) {

    }

    @Override
    public void I(n0 error) {

    }

    @Override
    public void k(a0 playbackParameters) {

    }

    @Override
    public void e(int reason) {

    }
}
