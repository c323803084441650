package app.util;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.models.posts.Post;

import e.l.b.f.a.YouTubeInitializationResult;
import e.l.b.f.a.YouTubeThumbnailLoader;
import e.l.b.f.a.h.a_2;

/**
 * Once the thumbnail view has initialised, loads the post's video thumbnail and passes the result
 * to the given listener.
 */
public class VideoThumbnailInitListener implements YouTubeThumbnailView.OnInitializedListener {
    public final FeedPostActions holder;
    public final Post post;
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;

    public VideoThumbnailInitListener(FeedPostActions holder, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.holder = holder;
        this.post = post;
        this.listener = listener;
    }

    @Override
    public void a(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader loader) {
        String youtubeId = post.getYoutubeId();
        // The cast assumes this concrete loader type; any other loader implementation throws
        // ClassCastException.
        a_2 loaderImpl = (a_2) loader;
        // The video id is set before the listener is attached.
        loaderImpl.c(youtubeId);
        loaderImpl.b(listener);
    }

    @Override
    public void b(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult errorReason) {
        holder.enabled = false;
    }
}
