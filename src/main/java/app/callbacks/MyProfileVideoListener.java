/*
 * Fills a My Profile post row once its YouTube thumbnail has loaded. It hides the loading spinner,
 * shows the thumbnail, play button and layout, shows or hides the view count, and attaches click
 * handlers. A thumbnail error only hides the spinner and leaves the video views as they were.
 */
package app.callbacks;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.ui.util.UiHelper;

public class MyProfileVideoListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    public final MyProfileActivity.PostAdapter postAdapter;
    public final MyProfileActivity.PostAdapter.PostViewHolder holder;
    public final Post post;

    public MyProfileVideoListener(MyProfileActivity.PostAdapter postAdapter, MyProfileActivity.PostAdapter.PostViewHolder holder, Post post) {
        this.postAdapter = postAdapter;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
        holder.progressLoader.setVisibility(View.GONE);
        holder.youtubeLayout.setVisibility(View.VISIBLE);
        holder.youtubeThumbnail.setVisibility(View.VISIBLE);
        holder.youtubePlay.setVisibility(View.VISIBLE);
        // When the random count is 0, no view count is shown at all, even if the post has viewers.
        if (post.getVideoRandomCount() != 0) {
            holder.viewers.setVisibility(View.VISIBLE);
            holder.viewers.bringToFront();
            int videoRandomCount = post.getVideoRandomCount();
            // viewers, when present, are added on top of the random base count
            UiHelper.showIntPlusString(post.getViewers() != null && !post.getViewers().isEmpty() ? UiHelper.addViewerCount(post, videoRandomCount) : videoRandomCount,
                    "  Views", holder.viewers);
        } else {
            holder.viewers.setVisibility(View.GONE);
        }
        // Taps on the play button and taps on the thumbnail go to different adapter methods. These
        // listeners are set only after a successful load, so a row whose thumbnail failed gets
        // none from here.
        holder.youtubePlay.setOnClickListener(v -> postAdapter.playYoutube(post, v));
        holder.youtubeThumbnail.setOnClickListener(v -> postAdapter.openYoutubePlayer(post, v));
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
        holder.progressLoader.setVisibility(View.GONE);
    }
}
