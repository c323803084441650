/*
 * Runs once a post's YouTube thumbnail has loaded into a row. It swaps the progress loader for the
 * YouTube area, thumbnail and play button, and shows a view count built from the post's random
 * count plus its viewers. It also wires the play button and the thumbnail to the adapter's
 * playback methods for this post. A thumbnail error hides the row's whole media area.
 */
package app.callbacks;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.PostViewActivity;
import com.caltazo.ssp.models.posts.Post;

import app.ui.util.UiHelper;

/**
 * Shows the video thumbnail controls and the view count once the YouTube thumbnail loads.
 */
public class PostViewThumbnailCallback implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    public final Post post;
    public final PostViewActivity.PostAdapter.PostViewHolder holder;
    /**
     * Receives the click calls: playYoutube for the play button and playYoutubeThumbnail for the
     * thumbnail itself.
     */
    public final PostViewActivity.PostAdapter adapter;

    public PostViewThumbnailCallback(PostViewActivity.PostAdapter adapter, PostViewActivity.PostAdapter.PostViewHolder holder, Post post) {
        this.adapter = adapter;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
        holder.progressLoader.setVisibility(View.GONE);
        holder.youtubeLayout.setVisibility(View.VISIBLE);
        holder.youtubeThumbnail.setVisibility(View.VISIBLE);
        holder.youtubePlayButton.setVisibility(View.VISIBLE);
        // A random count of zero hides the view count, even if there are viewers.
        if (post.getVideoRandomCount() != 0) {
            holder.viewersText.setVisibility(View.VISIBLE);
            // Brought to front so the count sits above the thumbnail.
            holder.viewersText.bringToFront();
            // Read once into a local, so the same base value feeds either branch of the count
            // below.
            int videoRandomCount = post.getVideoRandomCount();
            // Viewers, when present, are counted on top of the random base count
            UiHelper.showIntPlusString(post.getViewers() != null && !post.getViewers().isEmpty() ? UiHelper.addViewerCount(post, videoRandomCount) : videoRandomCount,
                    "  Views", holder.viewersText);
        } else {
            // Hidden explicitly, so a reused row does not keep a count shown for an earlier post.
            holder.viewersText.setVisibility(View.GONE);
        }
        // Click handlers are set on each load, so a reused holder gets the current post.
        holder.youtubePlayButton.setOnClickListener(v -> adapter.playYoutube(post, v));
        holder.youtubeThumbnail.setOnClickListener(v -> adapter.playYoutubeThumbnail(post, v));
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
        // On a thumbnail error the whole media area is hidden.
        holder.mediaLayout.setVisibility(View.GONE);
    }
}
