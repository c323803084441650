/*
 * Loads a YouTube video's thumbnail once the thumbnail view has initialized. The loader is pointed
 * at the post's YouTube id and given a ReleasingThumbnailListener wrapping the caller's listener.
 * If initialization fails, holder.enabled is set to false and nothing is loaded.
 */
package app.util;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.models.posts.Post;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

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
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader loader) {
        String youtubeId = post.getYoutubeId();
        YouTubeThumbnailLoader loaderImpl = loader;
        // The video id is set before the listener is attached. The loader is released once the
        // thumbnail has loaded or failed.
        loaderImpl.setVideo(youtubeId);
        loaderImpl.setOnThumbnailLoadedListener(new ReleasingThumbnailListener(loaderImpl, listener));
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult errorReason) {
        // This listener never sets enabled back to true, so it stays false after a failure.
        holder.enabled = false;
    }
}
