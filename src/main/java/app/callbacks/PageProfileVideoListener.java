/*
 * Connects a YouTube thumbnail view to a post. Once the thumbnail loader has initialised, it is
 * pointed at the post's YouTube id and given the supplied loaded listener, which then handles the
 * load result.
 */
package app.callbacks;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.models.posts.Post;

public class PageProfileVideoListener implements YouTubeThumbnailView.OnInitializedListener {
    public final Post post;
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;

    public PageProfileVideoListener(PageProfileActivity.PostAdapter postAdapter, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.post = post;
        this.listener = listener;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader thumbnailLoader) {

        String videoId = post.getYoutubeId();
        thumbnailLoader.setVideo(videoId);
        // The loader is only available through this callback, so both the video and its listener
        // are set here, one after the other, on the same loader.
        thumbnailLoader.setOnThumbnailLoadedListener(listener);
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
