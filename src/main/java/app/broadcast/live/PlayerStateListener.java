/*
 * Receives ExoPlayer events for the file playback in LivePlayerActivity, and only state changes
 * have any effect. startPlayback registers a new instance on each player it creates. The listener
 * then shows the activity's progress bar during one state and hides it in another. Every other
 * callback, player errors among them, has an empty body, so these events leave the views
 * unchanged.
 */
package app.broadcast.live;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public class PlayerStateListener implements Player.EventListener {
    public final LivePlayerActivity player;

    public PlayerStateListener(LivePlayerActivity player) {
        this.player = player;
    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters value) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State 2 shows the progress bar, state 3 hides it; other states leave it as is.
        if (playbackState == 2) {
            player.progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == 3) {
            player.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray groups, com.google.android.exoplayer2.trackselection.TrackSelectionArray selections) {

    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {

    }

    @Override
    public void onIsPlayingChanged(boolean b) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlayerError(ExoPlaybackException parameters) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }
}
