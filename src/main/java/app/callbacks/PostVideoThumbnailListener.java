/*
 * Starts a YouTube thumbnail for a post in the post view list. When the thumbnail view's loader is
 * ready, it is given the post's YouTube id and the thumbnail-loaded listener passed in, which then
 * takes over the display. An initialization failure leaves the view as it is.
 */
package app.callbacks;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.PostViewActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class PostVideoThumbnailListener implements YouTubeThumbnailView.OnInitializedListener {
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener playerListener;
    public final Post post;

    public PostVideoThumbnailListener(PostViewActivity.PostAdapter adapter, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.post = post;
        this.playerListener = listener;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader thumbnailLoader) {
        String id = post.getYoutubeId();
        // loader is the same object as thumbnailLoader, and the id is read from the post at this
        // moment.
        YouTubeThumbnailLoader loader = thumbnailLoader;
        loader.setVideo(id);
        loader.setOnThumbnailLoadedListener(playerListener);
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult result) {

    }
}
