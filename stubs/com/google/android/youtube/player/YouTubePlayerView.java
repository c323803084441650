/* Stand-in for the YouTube Android Player API (no registry serves it): only the members the app calls. Nothing is fetched from YouTube. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Player view: initialize() reports success on the main looper with a player that keeps the video id. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;
    private YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayerView provider = this;
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
            }

            @Override
            public void setPlayerStyle(PlayerStyle s) {
                style = s;
            }
        };
        // The key is never checked, so this never fails the way the real service can.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(provider, player, false));
    }

    /** The video the player was asked to load (null until then). */
    public String getVideoId() {
        return videoId;
    }
}
