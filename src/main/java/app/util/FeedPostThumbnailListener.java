/*
 * Reacts to a YouTube thumbnail finishing for one feed post. On success it hides the progress
 * loader, shows the thumbnail, play button and container, and sets up the view count. It also
 * wires the play button to playYoutubeVideo and the thumbnail to openYoutubeVideo on the
 * FeedPostActions holder, then sets the holder's enabled flag. On error it hides the container and
 * clears that flag. The post and view holder are fixed at construction, so one listener serves one
 * bound item.
 */
package app.util;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.posts.Post;

import app.ui.util.UiHelper;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

/**
 * Reacts to the YouTube thumbnail finishing: on load it shows the play controls and the view
 * count; on error it turns the holder off.
 */
public class FeedPostThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    /**
     * holder receives both click actions and the enabled flag; viewHolder owns the views being
     * shown or hidden.
     */
    public final FeedPostActions holder;
    public final NewFeedsFragment.FeedAdapter.PostViewHolder viewHolder;
    public final Post post;

    public FeedPostThumbnailListener(FeedPostActions holder, NewFeedsFragment.FeedAdapter.PostViewHolder viewHolder, Post post) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.post = post;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String s) {
        // The visibility changes come first, so they take effect even when the holder check below
        // throws.
        viewHolder.progressLoader.setVisibility(View.GONE);
        viewHolder.youtubeThumbnail.setVisibility(View.VISIBLE);
        viewHolder.youtubePlay.setVisibility(View.VISIBLE);
        viewHolder.youtubeRl.setVisibility(View.VISIBLE);

        // A null holder aborts here with a NullPointerException, after the thumbnail views have
        // already been made visible.
        if (holder == null) {
            throw null;
        }
        // A zero random count hides the view label. Otherwise any viewers are added to the count
        // before showing it followed by "  Views".
        if (post.getVideoRandomCount() != 0) {
            viewHolder.viewers.setVisibility(View.VISIBLE);
            viewHolder.viewers.bringToFront();
            int videoRandomCount = post.getVideoRandomCount();
            // With a random count of 120 and a non-empty viewers list, the number shown is what
            // addViewerCount returns for this post and 120. With a null or empty list, 120 is
            // shown as it is.
            UiHelper.showIntPlusString(post.getViewers() != null && !post.getViewers().isEmpty()
                    ? UiHelper.addViewerCount(post, videoRandomCount) : videoRandomCount, "  Views", viewHolder.viewers);
        } else {
            viewHolder.viewers.setVisibility(View.GONE);
        }
        // Both click lambdas capture this listener's post, so a tap always acts on the post this
        // thumbnail was loaded for.
        viewHolder.youtubePlay.setOnClickListener(
                (v) -> holder.playYoutubeVideo(post, v));
        viewHolder.youtubeThumbnail.setOnClickListener(
                (v) -> holder.openYoutubeVideo(post, v));
        // enabled is set true only once a thumbnail has loaded; either failure path sets it false.
        holder.enabled = true;
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
        // Only youtubeRl is hidden on error; progressLoader keeps whatever visibility it had.
        viewHolder.youtubeRl.setVisibility(View.GONE);
        holder.enabled = false;
    }
}
