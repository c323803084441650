/*
 * Shows a loaded YouTube thumbnail inside a post row of the buddy profile list. On success it
 * hides the row's progress loader and reveals the YouTube layout, thumbnail and play button. It
 * shows a view count only when the post's random count is nonzero, and it wires the play button
 * and the thumbnail to the adapter's playback methods. On a thumbnail error the whole media layout
 * of the row is hidden.
 */
package app.callbacks;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.ui.util.UiHelper;
import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class BuddiesVideoThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    public final BuddiesProfileActivity.PostAdapter parent;
    public final BuddiesProfileActivity.PostAdapter.PostViewHolder holder;
    public final Post post;

    public BuddiesVideoThumbnailListener(BuddiesProfileActivity.PostAdapter parent,
            BuddiesProfileActivity.PostAdapter.PostViewHolder holder, Post post) {
        this.parent = parent;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView videoThumbnailView, YouTubeThumbnailLoader.ErrorReason main) {
        // Hides mediaLayout rather than only the YouTube views, so the row shows no media area at
        // all.
        holder.mediaLayout.setVisibility(View.GONE);
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView videoThumbnailView, String videoId) {
        holder.progressLoader.setVisibility(View.GONE);
        holder.youtubeLayout.setVisibility(View.VISIBLE);
        holder.youtubeThumbnail.setVisibility(View.VISIBLE);
        holder.youtubePlay.setVisibility(View.VISIBLE);

        // views count
        if (post.getVideoRandomCount() != 0) {
            holder.viewers.setVisibility(View.VISIBLE);
            // bringToFront keeps the count drawn above the thumbnail views made visible just
            // above.
            holder.viewers.bringToFront();
            int videoRandomCount = post.getVideoRandomCount();
            // When viewers exist the total comes from UiHelper.addViewerCount; otherwise it is the
            // random count alone, for example 12 shows "12  Views".
            UiHelper.showIntPlusString(post.getViewers() != null && !post.getViewers().isEmpty()
                    ? UiHelper.addViewerCount(post, videoRandomCount) : videoRandomCount,
                    "  Views", holder.viewers);
        } else {
            holder.viewers.setVisibility(View.GONE);
        }

        // play video
        holder.youtubePlay.setOnClickListener(video -> {
            parent.playYoutube(post, video);
        });
        holder.youtubeThumbnail.setOnClickListener(thumbnail -> {
            parent.playYoutubeVideo(post, thumbnail);
        });
    }
}
