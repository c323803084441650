/*
 * Plays one broadcast, either as a live stream through the Wowza GoCoder player view or as an MP4
 * file through ExoPlayer. onCreate reads the user and configurations from PreferenceStore and
 * starts GoCoder. onResume binds the views and requests the broadcast, and BroadcastInfoCallback
 * then picks a mode and calls startPlayback or showError. onPause halts both players, and onStop
 * releases ExoPlayer so that the next resume builds a new one. The public fields are state shared
 * with the callback and listener classes, which read and change them directly.
 */
package app.broadcast.live;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.BroadcastConfig;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.configs.Wowza;
import com.caltazo.ssp.models.users.User;
import com.wowza.gocoder.sdk.api.WowzaGoCoder;
import com.wowza.gocoder.sdk.api.configuration.WOWZMediaConfig;
import com.wowza.gocoder.sdk.api.errors.WOWZError;
import com.wowza.gocoder.sdk.api.player.WOWZPlayerConfig;
import com.wowza.gocoder.sdk.api.player.WOWZPlayerView;
import com.wowza.gocoder.sdk.api.status.WOWZStatus;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;

import java.io.File;

public class LivePlayerActivity extends BaseActivity {

    public CircleImageView playButton;
    public PlayerView exoPlayerView;
    public TextView errorMessageView;
    public WOWZPlayerView streamPlayer;
    public RelativeLayout errorLayout, videoPlayerLayout;
    public WowzaGoCoder goCoder;
    public ProgressBar progressBar;
    public FrameLayout surfaceContainer;
    public ImageView snapshotView;
    /**
     * Set from configurations in onCreate; it stays null when no configurations are stored, and a
     * broadcast that is not live then shows the error layout.
     */
    public BroadcastConfig broadcastConfig;
    /**
     * Supplies the Wowza host, port, application and credentials; when it is null the live branch
     * of startPlayback does nothing.
     */
    public Configurations configurations;
    /**
     * Serves both as the lookup key for fetchBroadcast and as the Wowza stream name; when it is
     * null, onResume shows the error instead of fetching.
     */
    public String broadcastId;
    /**
     * Makes findViewById run only on the first resume of this activity instance.
     */
    public boolean viewsBound;
    /**
     * Owned by this activity: replaced on each file playback, then released and set to null in
     * onStop.
     */
    public SimpleExoPlayer exoPlayer;

    /**
     * A non-null streamName always wins and filePath is read only when streamName is null; when
     * both are null nothing happens.
     */
    public void startPlayback(String streamName, String filePath) {
        if (streamName != null) {
            WOWZPlayerConfig livePlayerConfig = new WOWZPlayerConfig();
            // If configurations or its Wowza section is missing, no player is started and the
            // surface container the callback made visible stays empty.
            if (configurations != null) {
                Wowza wowza = configurations.getWowza();
                if (wowza != null) {
                    livePlayerConfig.setIsPlayback(true);
                    livePlayerConfig.setHostAddress(wowza.getHostIp());
                    livePlayerConfig.setApplicationName(wowza.getApplicationName());
                    livePlayerConfig.setStreamName(streamName);
                    livePlayerConfig.setPortNumber(wowza.getPort());
                    livePlayerConfig.setUsername(wowza.getSourceUser());
                    livePlayerConfig.setPassword(wowza.getSourcePassword());
                    livePlayerConfig.setVideoEnabled(true);
                    livePlayerConfig.setAudioEnabled(true);
                    livePlayerConfig.set(WOWZMediaConfig.FRAME_SIZE_320x240);
                    streamPlayer.setVolume(100);
                    streamPlayer.setScaleMode(1);

                    // Play is called only when the view is ready and not already playing;
                    // otherwise the call is skipped, so a repeated resume does not restart a
                    // running stream.
                    if (streamPlayer.isReadyToPlay()) {
                        if (!streamPlayer.isPlaying()) {
                            // The listener turns keep-screen-on on and off as the stream state
                            // changes.
                            streamPlayer.play(livePlayerConfig, new WowzaStatusListener(LivePlayerActivity.this));
                        }
                    }
                }
            }
        } else {
            if (filePath != null) {
                // The path is a server URL, so it is parsed as a URI.
                Uri dieUri = Uri.parse(filePath);
                DefaultLoadControl loadControl = new DefaultLoadControl();
                com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
                com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
                com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(trackSelectionFactory);
                // A new player is created on every call; any previous one is released first.
                if (exoPlayer != null) {
                    exoPlayer.release();
                }
                // The load control and the adaptive track selector built above go into the new
                // instance.
                exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(LivePlayerActivity.this.getApplicationContext(), "exoplayer_video");
                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
                // The two null arguments mean no event handler and no source listener are attached
                // to the media source.
                ExtractorMediaSource videoSource = new ExtractorMediaSource(dieUri,
                        dataSourceFactory, extractorsFactory, null, null);
                exoPlayerView.setPlayer(exoPlayer);
                exoPlayerView.setKeepScreenOn(true);
                // Prepare followed by play-when-ready true starts playback as soon as enough of
                // the file has buffered.
                exoPlayer.prepare(videoSource);
                exoPlayer.setPlayWhenReady(true);
                // Register the state listener with the player's listener list.
                exoPlayer.addListener(new PlayerStateListener(LivePlayerActivity.this));

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is later used by Glide in the callback and by the GoCoder toast.
        context = getApplicationContext();
        preferenceStore = new PreferenceStore(context);
        currentUser = (User) preferenceStore.get("user");
        // This may be null when nothing is stored, which leaves broadcastConfig null as well.
        configurations = (Configurations) preferenceStore.get("configurations");
        if (configurations != null) {
            broadcastConfig = configurations.getBroadcastConfig();
        }
        goCoder = WowzaGoCoder.init(context, "YOUR_GOCODER_LICENSE_KEY");
        // If init fails, the last SDK error is shown in a toast, goCoder stays null and onCreate
        // goes on.
        if (goCoder == null) {
            WOWZError error = WowzaGoCoder.getLastError();
            Toast.makeText(context, "GoCoder SDK error: " + error.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback and showError use these fields, so they are bound here, before
        // fetchBroadcast can start.
        if (!viewsBound) {
            surfaceContainer = findViewById(R.id.surfaceViewFl);
            streamPlayer = findViewById(R.id.streamPlayer);
            errorLayout = findViewById(R.id.errorRl);
            videoPlayerLayout = findViewById(R.id.videoPlayerRl);
            exoPlayerView = findViewById(R.id.playerView);
            progressBar = findViewById(R.id.progressBar);
            playButton = findViewById(R.id.play);
            errorMessageView = findViewById(R.id.errorMessage);
            snapshotView = findViewById(R.id.snapshotView);
            viewsBound = true;
        }

        // The fetch runs on every resume, so coming back to the screen asks for the broadcast
        // again and restarts playback through the callback.
        if (broadcastId != null) {
            fetchBroadcast();
        } else {
            showError();
        }
    }

    /** Reads the broadcast from broadcasts/get-broadcast; a demo screen on this base reads its own route. */
    public void fetchBroadcast() {
        // The reply arrives asynchronously in BroadcastInfoCallback, which holds this activity as
        // its owner.
        SportsApiCalls.fetchBroadcast(broadcastId, new BroadcastInfoCallback(LivePlayerActivity.this));
    }

    /**
     * Hides the stream and file containers and the play button; it is used for a missing id, a bad
     * reply, a failed request and a missing config, and needs the views to be bound.
     */
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        errorMessageView.setVisibility(View.VISIBLE);
        videoPlayerLayout.setVisibility(View.GONE);
        surfaceContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is turned off with play-when-ready false, then the playback state is read.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }
        int v = Util.SDK_INT;
        // Only a stream that is playing is stopped, so pausing with no live stream skips the wait
        // below.
        if (streamPlayer != null && streamPlayer.isPlaying()) {
            streamPlayer.stop();
            // Blocks until the stream player reports idle after stop.
            streamPlayer.getCurrentStatus().waitForState(WOWZStatus.IDLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (exoPlayer != null) {
            // Like onPause, this sets play-when-ready to false before reading the playback state,
            // then releases the player; the next resume fetches and creates a new one.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
            // Setting the field to null stops onPause from touching a released player, and
            // startPlayback then creates a new one.
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
