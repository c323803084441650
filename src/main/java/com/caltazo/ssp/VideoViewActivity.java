/*
 * Plays a local video file with ExoPlayer, starting as soon as the player is prepared. onCreate
 * turns the "uri" extra into a file Uri, builds a player with adaptive track selection and an
 * extractor media source, and attaches it to the player view. Of the player events, only buffering
 * and ready states are used, to show and hide the progress bar. onPause and onRestart pause and
 * resume playback and onDestroy releases the player, so the player field must exist from onCreate
 * onward.
 */
package com.caltazo.ssp;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

public class VideoViewActivity extends AppCompatActivity {

    @BindView(R.id.playerView)
    public PlayerView playerView;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public String videoUri;
    public SimpleExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            videoUri = bundle.getString("uri");
        }
        // The "uri" extra is handled as a file system path, not as a Uri string: it is wrapped in
        // a File and converted with Uri.fromFile.
        Uri uri = Uri.fromFile(new File(videoUri));
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());
        // The second argument is the user agent string the data source factory uses.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), "exoplayer_video");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The null handler and listener mean no load events from this source are reported.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        player.prepare(videoSource);
        // Playback starts as soon as preparation finishes; the listener below manages the progress
        // bar meanwhile.
        player.setPlayWhenReady(true);
        // Only onPlayerStateChanged does any work; every other callback here is empty.
        player.addListener(new Player.EventListener() {
            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean b) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onIsPlayingChanged(boolean b) {

            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {
                // Buffering shows the progress bar and ready hides it; idle and ended states leave
                // it as it is.
                if (i == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (i == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int i) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Because onRestart runs only after onStop, playback resumes only on return from a stopped
        // state. A pause without a stop leaves the player paused.
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once released, the player cannot be used again, which is why it is released only as the
        // activity is destroyed.
        player.release();
    }
}
