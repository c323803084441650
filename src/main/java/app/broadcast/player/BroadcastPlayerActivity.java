/*
 * Shows one broadcast, either as a live stream through the Wowza GoCoder player or as a recorded
 * MP4 through ExoPlayer. onCreate loads the user and configurations from the preference store and
 * initialises GoCoder. onResume binds the views once and, when broadcastId is set, asks the API
 * for the broadcast; BroadcastStatusCallback then picks the live or recorded path and calls
 * startPlayback. The view and config fields are public so the callback and listener classes in
 * this package read and change them directly. Views must be bound in onResume before startPlayback
 * or showError run, because both use them without null checks.
 */
package app.broadcast.player;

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

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;

import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;

import java.io.File;

public class BroadcastPlayerActivity extends BaseActivity {

    public ProgressBar progressBar;
    public RelativeLayout errorLayout;
    public TextView errorMessage;
    public FrameLayout playerContainer;
    public ImageView snapshotView;
    public RelativeLayout videoPlayerLayout;
    public PlayerView exoPlayerView;
    public CircleImageView playButton;

    public WowzaGoCoder goCoder;
    /**
     * The current recorded-video player; startPlayback releases and replaces it, and onDestroy
     * releases it and sets it to null.
     */
    public SimpleExoPlayer exoPlayer;
    public Configurations configurations;

    public WOWZPlayerView streamPlayer;

    /**
     * Must be set before onResume; when it is null, onResume shows the error layout instead of
     * fetching.
     */
    public String broadcastId;
    public BroadcastConfig broadcastConfig;
    /**
     * Set once the views have been looked up, so later onResume calls reuse them instead of
     * calling findViewById again.
     */
    public boolean viewsBound;

    /**
     * Only one source is used: a non-null streamName selects the Wowza live path and filePath is
     * then ignored; otherwise a non-null filePath plays through ExoPlayer; if both are null
     * nothing happens. For example, the callback passes (broadcastId, null) for a live broadcast
     * and (null, the built MP4 URL) for a recorded one.
     */
    public void startPlayback(String streamName, String filePath) {
        if (streamName != null) {
            WOWZPlayerConfig playerConfig = new WOWZPlayerConfig();
            // Without configurations or a Wowza entry the live path does nothing, because the
            // host, port, application name and credentials all come from that entry.
            if (configurations != null) {
                Wowza wowza = configurations.getWowza();
                if (wowza != null) {
                    playerConfig.setIsPlayback(true);
                    playerConfig.setHostAddress(wowza.getHostIp());
                    playerConfig.setApplicationName(wowza.getApplicationName());
                    playerConfig.setStreamName(streamName);
                    playerConfig.setPortNumber(wowza.getPort());
                    playerConfig.setUsername(wowza.getSourceUser());
                    playerConfig.setPassword(wowza.getSourcePassword());
                    playerConfig.setVideoEnabled(true);
                    playerConfig.setAudioEnabled(true);
                    playerConfig.set(WOWZMediaConfig.FRAME_SIZE_320x240);
                    streamPlayer.setVolume(100);
                    streamPlayer.setScaleMode(1);
                    // play starts only when the view reports it is ready and not already playing,
                    // so a repeated call while streaming does not restart the stream.
                    if (streamPlayer.isReadyToPlay() && !streamPlayer.isPlaying()) {
                        streamPlayer.play(playerConfig, new WowzaStatusListener(this));
                    }
                }
            }
        } else if (filePath != null) {
            // The path is the server URL built from the configured die URL, so it is parsed as a URI.
            Uri videoURI = Uri.parse(filePath);
            SimpleExoPlayer player;
            DefaultLoadControl loadControl;
            com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter;
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;

            loadControl = new DefaultLoadControl();
            bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
            // Create the player
            trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter));
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
            // Produces DataSource instances through which media data is loaded.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), "exoplayer_video");
            // Produces Extractor instances for parsing the media data.
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            // This is the MediaSource representing the media to be played.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(videoURI, dataSourceFactory, extractorsFactory, null, null);
            // The new player replaces any previous one, which is released first.
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            // The player must be assigned to the field before the view, prepare and listener calls
            // below, because they all go through exoPlayer.
            exoPlayer = player;
            // Prepare the player with the source.
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayerView.setKeepScreenOn(true);
            exoPlayer.prepare(videoSource);
            // Playback starts on its own once preparation has buffered enough; onPause and onStop
            // switch this off again.
            exoPlayer.setPlayWhenReady(true);
            // A new listener is added for each player; it shows or hides the progress bar as the
            // playback state changes.
            PlayerStateListener playerStateListener = new PlayerStateListener(this);
            // Register the state listener on the player's listener list.
            exoPlayer.addListener(playerStateListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and preferenceStore are inherited from BaseActivity; BroadcastStatusCallback
        // later uses context to load the snapshot image.
        context = getApplicationContext();
        preferenceStore = new PreferenceStore(context);
        currentUser = (User) preferenceStore.get("user");
        // Supplies both the Wowza settings used by startPlayback and the BroadcastConfig that
        // holds the recorded-video die URL; when it is absent, broadcastConfig stays null and
        // recorded broadcasts show the error.
        configurations = (Configurations) preferenceStore.get("configurations");
        if (configurations != null) {
            broadcastConfig = configurations.getBroadcastConfig();
        }
        goCoder = WowzaGoCoder.init(context, "GOSK-XXXX-XXXX-XXXX-XXXX-XXXX");
        // init returns null on failure; the last GoCoder error is then shown in a long toast, and
        // the activity carries on.
        if (goCoder == null) {
            WOWZError goCoderInitError = WowzaGoCoder.getLastError();
            Toast.makeText(context, String.valueOf(UiHelper.newBuilderWithString("GoCoder SDK error: ").append(goCoderInitError.getErrorDescription())), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!viewsBound) {
            playerContainer = findViewById(R.id.surfaceViewFl);
            streamPlayer = findViewById(R.id.streamPlayer);
            errorLayout = findViewById(R.id.errorRl);
            videoPlayerLayout = findViewById(R.id.videoPlayerRl);
            exoPlayerView = findViewById(R.id.playerView);
            progressBar = findViewById(R.id.progressBar);
            playButton = findViewById(R.id.play);
            errorMessage = findViewById(R.id.errorMessage);
            snapshotView = findViewById(R.id.snapshotView);
            viewsBound = true;
        }
        // Each resume fetches the broadcast again, so playback is chosen anew from the latest
        // response.
        if (broadcastId != null) {
            fetchBroadcast();
        } else {
            showError();
        }
    }

    /** Reads the broadcast from demo-broadcasts/get-broadcast; a real screen on this base reads its own route. */
    public void fetchBroadcast() {
        SportsApiCalls.fetchDemoBroadcast(broadcastId, new BroadcastStatusCallback(this));
    }

    /**
     * Hides the play button and both player layouts and shows the error layout and message. It is
     * used for a missing id, a failed request, a non-success status, and a recorded broadcast when
     * broadcastConfig is null.
     */
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        videoPlayerLayout.setVisibility(View.GONE);
        playerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This only pauses the player; it is released in onDestroy, or earlier when a later
        // startPlayback replaces it.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }
        int sdkInt = Util.SDK_INT;
        // Blocks until the stream is idle, so stopping completes before the activity pauses.
        if (streamPlayer != null && streamPlayer.isPlaying()) {
            streamPlayer.stop();
            WOWZStatus wowzStatus = streamPlayer.getCurrentStatus();
            wowzStatus.waitForState(WOWZStatus.IDLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after release keeps startPlayback from releasing the same
        // player a second time.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

}
