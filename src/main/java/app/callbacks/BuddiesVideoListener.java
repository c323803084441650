/*
 * Starts a YouTube thumbnail for a post on the buddy profile screen. Once the thumbnail view's
 * loader is ready, it is given the post's YouTube id and the thumbnail-loaded listener passed in,
 * which then handles the display. An initialization failure does nothing.
 */
package app.callbacks;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class BuddiesVideoListener implements YouTubeThumbnailView.OnInitializedListener {
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener playerListener;
    public final Post post;

    public BuddiesVideoListener(BuddiesProfileActivity.PostAdapter postAdapter, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.post = post;
        this.playerListener = listener;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader thumbnailLoader) {
        // The id is read when the loader becomes ready, not when this listener is built, so it
        // reflects the post at that moment.
        String id = post.getYoutubeId();
        thumbnailLoader.setVideo(id);
        thumbnailLoader.setOnThumbnailLoadedListener(playerListener);
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult result) {

    }
}
