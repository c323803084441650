/*
 * Updates a post's feed item once its YouTube thumbnail loads or fails. On success it reveals the
 * thumbnail, play button and container, and shows a view count when the post has a non-zero random
 * count. It also routes the container and play-button clicks to the presenter and sets the
 * presenter's active flag. On error it hides the play button and clears that flag.
 */
package app.util;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment.FeedAdapter2.FeedViewHolder;
import com.caltazo.ssp.models.posts.Post;

import app.ui.util.UiHelper;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class VideoThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    public final NewFeedActions presenter;
    public final FeedViewHolder holder;
    public final Post post;

    public VideoThumbnailListener(NewFeedActions presenter, FeedViewHolder holder, Post post) {
        this.presenter = presenter;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String videoId) {
        holder.progressLoader.setVisibility(View.GONE);
        holder.youtubeThumbnail.setVisibility(View.VISIBLE);
        holder.youtubePlay.setVisibility(View.VISIBLE);
        holder.youtubeRl.setVisibility(View.VISIBLE);

        // A random count of zero hides the views label entirely, even when the post has viewers.
        if (post.getVideoRandomCount() != 0) {
            holder.viewers.setVisibility(View.VISIBLE);
            // Raises the label above its sibling views so the thumbnail does not cover it.
            holder.viewers.bringToFront();
            int videoRandomCount = post.getVideoRandomCount();
            // The count includes the viewers when the post has any
            UiHelper.showIntPlusString(post.getViewers() != null && !post.getViewers().isEmpty()
                            ? UiHelper.addViewerCount(post, videoRandomCount) : videoRandomCount,
                    "  Views", holder.viewers);
        } else {
            holder.viewers.setVisibility(View.GONE);
        }

        holder.youtubeRl.setOnClickListener(v -> presenter.onYoutubeClick(post, v));
        holder.youtubePlay.setOnClickListener(v -> presenter.onYoutubeIconClick(post, v));

        // active is true only after a thumbnail loads; a load error here or an init failure in
        // YouTubeInitListener sets it false.
        presenter.active = true;
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
        // Only the play button is hidden; the loader, thumbnail and container keep whatever state
        // they had.
        holder.youtubePlay.setVisibility(View.GONE);
        presenter.active = false;
    }
}
