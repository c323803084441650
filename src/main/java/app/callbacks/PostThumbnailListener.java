/*
 * Finishes a page post row once its YouTube thumbnail loads. It hides the loader and shows the
 * video container, thumbnail and play button. A view count appears when the post has one, and taps
 * on the play button and thumbnail go to the adapter's two open-video methods. If the thumbnail
 * fails, the whole media area is hidden.
 */
package app.callbacks;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.ui.util.UiHelper;

/**
 * Implementation of the listener used when the YouTube thumbnail of a post item has loaded
 */
public class PostThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {

  public final PageProfileActivity.PostAdapter holder;
  public final PageProfileActivity.PostAdapter.PostViewHolder viewHolder;
  public final Post post;

  public PostThumbnailListener(PageProfileActivity.PostAdapter holder,
      PageProfileActivity.PostAdapter.PostViewHolder viewHolder, Post post) {
    this.holder = holder;
    this.viewHolder = viewHolder;
    this.post = post;
  }

  @Override public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String s) {
    viewHolder.progressLoader.setVisibility(View.GONE);
    viewHolder.youtubeRl.setVisibility(View.VISIBLE);
    viewHolder.youtubeThumbnail.setVisibility(View.VISIBLE);
    viewHolder.youtubePlay.setVisibility(View.VISIBLE);
    // A zero random count hides the views label entirely, even when the post lists viewers.
    if (post.getVideoRandomCount() != 0) {
      viewHolder.viewers.setVisibility(View.VISIBLE);
      // Draws the label above its sibling views.
      viewHolder.viewers.bringToFront();
      int videoRandomCount = post.getVideoRandomCount();
      // With a non-empty viewers list, the number shown comes from UiHelper.addViewerCount given
      // the post and the random count; otherwise the random count alone is shown before "  Views".
      UiHelper.showIntPlusString(post.getViewers() != null && !post.getViewers().isEmpty()
              ? UiHelper.addViewerCount(post, videoRandomCount) : videoRandomCount,
          "  Views", viewHolder.viewers);
    } else {
      viewHolder.viewers.setVisibility(View.GONE);
    }
    viewHolder.youtubePlay.setOnClickListener(_v -> holder.openYoutubeVideo(post, _v));
    viewHolder.youtubeThumbnail.setOnClickListener(_v -> holder.openYoutubeVideoAlt(post, _v));
  }

  @Override public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
    viewHolder.mediaRl.setVisibility(View.GONE);
  }
}
