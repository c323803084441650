/*
 * Plays one YouTube video full screen. onCreate hides the title and status bar, binds the player
 * view and API key through ButterKnife, starts player initialization, then reads the video id from
 * the launching intent. A successful initialization loads that id. A recoverable failure shows the
 * library's error dialog under request code 1, and onActivityResult retries initialization when
 * that code comes back.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @BindView(R.id.youtube_view)
    public YouTubePlayerView _youtube_view;

    @BindString(R.string.apiKey)
    public String apiKey;
    public String videoId;

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player is left alone, so it keeps its own state instead of reloading the
        // video from the start.
        if (!wasRestored) {
            youTubePlayer.loadVideo(videoId);
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // Request code 1 is the value onActivityResult checks before it reinitializes the
            // player.
            int requestCode = 1;
            errorReason.getErrorDialog(this, requestCode).show();
        } else {
            // R.string.error_player is a format template, and its placeholder is filled with the
            // failure reason's text.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
            youTubePlayerView.initialize(apiKey, this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtube_player);
        ButterKnife.bind(this);
        try {
            // Any exception from initialize is caught, so the activity still opens.
            _youtube_view.initialize(apiKey, this);
        }catch (Exception W){

        }
        // The key "VideoId" must match the extra the launching code puts on the intent.
        videoId = getIntent().getExtras().getString("VideoId");
    }
}
