package app.callbacks;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.PostViewActivity;
import com.caltazo.ssp.models.posts.Post;

import e.l.b.f.a.YouTubeInitializationResult;
import e.l.b.f.a.YouTubeThumbnailLoader;
import e.l.b.f.a.h.a_2;

/**
 * Once the thumbnail view is initialised, loads the post's YouTube thumbnail.
 */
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
        a_2 loader = (a_2) thumbnailLoader;
        // The video id is set before the listener is attached.
        loader.c(id);
        loader.b(playerListener);
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult result) {

    }
}
