/*
 * Connects YouTube thumbnail view set-up to a post's video. Once the view's loader is ready, it is
 * pointed at the post's YouTube id and given the listener supplied at construction, which then
 * receives the loaded or failed thumbnail.
 */
package app.callbacks;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.models.posts.Post;

public class MyProfileThumbnailInitListener implements YouTubeThumbnailView.OnInitializedListener {
    public final Post post;
    /**
     * Receives the thumbnail outcome for this post; it is only attached after initialization
     * succeeds.
     */
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;

    /**
     * Built for MyProfileActivity posts; the adapter argument is not
     * stored.
     */
    public MyProfileThumbnailInitListener(MyProfileActivity.PostAdapter postAdapter, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.post = post;
        this.listener = listener;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader thumbnailLoader) {

        String videoId = post.getYoutubeId();
        // The video id goes to the loader before the listener is attached, as in the page profile
        // loader.
        thumbnailLoader.setVideo(videoId);
        thumbnailLoader.setOnThumbnailLoadedListener(listener);
    }

    /**
     * If initialization fails, no video is set and the listener is never attached, so it is never
     * called.
     */
    @Override
    public void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
