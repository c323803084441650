package app.broadcast.live;

import android.view.View;
import android.widget.ProgressBar;

import e.l.b.b.a0;
import e.l.b.b.h1.c0;
import e.l.b.b.n0;
import e.l.b.b.q0;
import e.l.b.b.x0;

/**
 * Player listener that only reacts to playback state changes, by showing or hiding the owner's
 * progress bar.
 */
public class PlayerStateListener implements q0.a_2 {
    public final LivePlayerActivity player;

    public PlayerStateListener(LivePlayerActivity player) {
        this.player = player;
    }

    @Override
    public void e(int i) {

    }

    @Override
    public void I(n0 value) {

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
    public void m(x0 timeline, int reason) {

    }

    @Override
    public void F(c0 groups, e.l.b.b.j1.h_2 selections) {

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
    public void k(a0 parameters) {

    }

    @Override
    public void f(boolean b) {

    }

    @Override
    public void x(x0 timeline, Object manifest, int reason) {

    }
}
