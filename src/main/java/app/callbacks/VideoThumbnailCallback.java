/*
 * Updates a post row once its YouTube thumbnail loads. On success, the loader is hidden and the
 * thumbnail and play button are shown. A views label appears when the post's random count is
 * non-zero. Taps on the play button and the thumbnail pass the post to two different open methods
 * of the adapter. A thumbnail error hides the whole media area instead.
 */
package app.callbacks;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.AllPostActivity;
import com.caltazo.ssp.models.posts.Post;

import app.ui.util.UiHelper;

import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class VideoThumbnailCallback implements YouTubeThumbnailLoader.OnThumbnailLoadedListener{
        public final AllPostActivity.PostAdapter parent;
        public final AllPostActivity.PostAdapter.PostViewHolder holder;
        public final Post post;
        public VideoThumbnailCallback(final AllPostActivity.PostAdapter parent, final AllPostActivity.PostAdapter.PostViewHolder holder, final Post post) {
            this.parent = parent;
            this.holder = holder;
            this.post = post;
        }
        @Override
        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
            // Only the media container is hidden; the progress loader is not changed on this path.
            holder.mediaRl.setVisibility(View.GONE);
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String videoId) {
            holder.progressLoader.setVisibility(View.GONE);
            holder.youtubeRl.setVisibility(View.VISIBLE);
            holder.youtubeThumbnail.setVisibility(View.VISIBLE);
            holder.youtubePlay.setVisibility(View.VISIBLE);
            // show the view count only when the post has one
            if (post.getVideoRandomCount() != 0) {
                holder.viewers.setVisibility(View.VISIBLE);
                // bringToFront draws the label above the thumbnail within their shared parent.
                holder.viewers.bringToFront();
                int videoRandomCount = post.getVideoRandomCount();
                // With a non-empty viewers list, the number shown comes from
                // UiHelper.addViewerCount(post, count); otherwise it is the random count alone.
                // Either way it is followed by "  Views".
                UiHelper.showIntPlusString(post.getViewers() != null && !post.getViewers().isEmpty() ? UiHelper.addViewerCount(post, videoRandomCount)
                        : videoRandomCount, "  Views", holder.viewers);
            } else {
                holder.viewers.setVisibility(View.GONE);
            }
            // The listeners capture this post, so each tap opens the post this row was bound to
            // when the thumbnail loaded.
            holder.youtubePlay.setOnClickListener(view -> parent.openYoutubeFromComment(post, view));
            holder.youtubeThumbnail.setOnClickListener(view -> parent.openYoutubeFromReaction(post, view));
        }
}
