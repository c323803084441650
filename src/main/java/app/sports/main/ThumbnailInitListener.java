/*
 * Callback for a YouTube thumbnail view's initialisation. On success it points the supplied loader
 * at the post's YouTube id and attaches the stored listener, which then gets the loader's
 * thumbnail events.
 */
package app.sports.main;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.models.posts.Post;

/**
 * Once a page post's YouTube thumbnail view is initialised, loads the post's video thumbnail and
 * hands the loader's events to the given listener.
 */
public class ThumbnailInitListener implements YouTubeThumbnailView.OnInitializedListener {
    public final PageProfileActivity.PostAdapter adapter;
    public final Post post;
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;

    public ThumbnailInitListener(PageProfileActivity.PostAdapter adapter, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.adapter = adapter;
        this.post = post;
        this.listener = listener;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
        // The loader is the one the player library passes to this callback, so no thumbnail loads
        // until initialisation has succeeded.
        loader.setVideo(post.getYoutubeId());
        loader.setOnThumbnailLoadedListener(listener);
    }

    /**
     * On failure no video is set and the stored listener is never attached, so it receives no
     * events.
     */
    @Override
    public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
    }
}
