/*
 * Starts a YouTube thumbnail load for a post once the thumbnail view has initialized. It points
 * the loader at the post's video id and passes results to the given listener through a wrapper. If
 * initialization fails, the presenter's active flag is cleared and no load starts.
 */
package app.util;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.models.posts.Post;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class YouTubeInitListener implements YouTubeThumbnailView.OnInitializedListener {
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;
    public final Post post;
    public final NewFeedActions presenter;

    public YouTubeInitListener(NewFeedActions presenter, Post post, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.presenter = presenter;
        this.post = post;
        this.listener = listener;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        YouTubeThumbnailLoader loader = youTubeThumbnailLoader;
        // The post's YouTube id selects which video's thumbnail the loader fetches.
        loader.setVideo(post.getYoutubeId());
        // The loader is released once the thumbnail has loaded or failed.
        loader.setOnThumbnailLoadedListener(new ReleasingThumbnailListener(loader, listener));
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
        // No thumbnail listener is attached on this path, so the flag has to be cleared here.
        presenter.active = false;
    }
}
