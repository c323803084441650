package app.callbacks;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.AllPagePostActivity;
import com.caltazo.ssp.models.posts.Post;

import e.l.b.f.a.c_2;
import e.l.b.f.a.g_2;
import e.l.b.f.a.h.a_2;

/**
 * Thumbnail initialisation listener for one post; once the loader is ready it loads that post's
 * YouTube video and hands loader events to the supplied listener.
 */
public class YouTubeThumbnailInitListener implements YouTubeThumbnailView.a_2 {
    public final AllPagePostActivity activity;
    public final Post post;
    public final g_2.b_2 playerListener;

    public YouTubeThumbnailInitListener(AllPagePostActivity activity, Post post, g_2.b_2 playerListener) {
        this.activity = activity;
        this.post = post;
        this.playerListener = playerListener;
    }
    @Override
    public void a(YouTubeThumbnailView thumbnailView, g_2 thumbnailLoader) {
        String videoId = post.getYoutubeId();

        ((a_2) thumbnailLoader).c(videoId);
        ((a_2) thumbnailLoader).b(playerListener);
    }

    /**
     * Initialisation failure is ignored; the thumbnail simply stays unloaded.
     */
    @Override
    public void b(YouTubeThumbnailView thumbnailView, c_2 youTubeThumbnailLoadResult) {

    }
}
