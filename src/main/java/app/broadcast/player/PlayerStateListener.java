/*
 * Listens to the ExoPlayer created in startPlayback and acts only on playback state changes: it
 * shows the progress bar while buffering and hides it once ready. It receives every other player
 * event and ignores it.
 */
package app.broadcast.player;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public class PlayerStateListener implements Player.EventListener {

    /**
     * The activity whose progress bar is toggled; the listener keeps this reference for as long as
     * the player holds the listener.
     */
    public final BroadcastPlayerActivity player;

    public PlayerStateListener(BroadcastPlayerActivity player) {
        this.player = player;
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            // buffering
            case 2:
                player.progressBar.setVisibility(View.VISIBLE);
                break;

            // ready
            case 3:
                player.progressBar.setVisibility(View.GONE);
                break;

            // Idle and ended (states 1 and 4) fall through to here and leave the progress bar's
            // visibility as it was.
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int state) {

    }

    @Override
    public void onIsPlayingChanged(boolean playing) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters error) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }
}
