/*
 * Loads a post's YouTube thumbnail once the thumbnail view is initialised. On success, the post's
 * video id is handed to the loader and the loaded-listener given at construction is attached. A
 * failed initialisation is ignored, so the view stays as it was.
 */
package app.callbacks;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.AllPagePostActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class YouTubeThumbnailInitListener implements YouTubeThumbnailView.OnInitializedListener {
    public final AllPagePostActivity activity;
    public final Post post;
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener playerListener;

    public YouTubeThumbnailInitListener(AllPagePostActivity activity, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener playerListener) {
        this.activity = activity;
        this.post = post;
        this.playerListener = playerListener;
    }
    @Override
    public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader thumbnailLoader) {
        // The id comes from the post fixed at construction, so each listener instance serves a
        // single post's view.
        String videoId = post.getYoutubeId();

        thumbnailLoader.setVideo(videoId);
        // Load events go to the listener supplied by the caller; this class does not handle them.
        thumbnailLoader.setOnThumbnailLoadedListener(playerListener);
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult youTubeThumbnailLoadResult) {

    }
}
