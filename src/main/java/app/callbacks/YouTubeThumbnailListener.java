/*
 * Shows a post's YouTube views once its thumbnail loads. On load it hides the row's progress
 * loader, shows the YouTube container, thumbnail and play icon, then calls
 * AllPagePostActivity.bindYoutubeViews to finish binding the post to the holder. On error it hides
 * the row's whole media area.
 */
package app.callbacks;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.AllPagePostActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.android.youtube.player.YouTubeThumbnailLoader;

public class YouTubeThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {

    public final AllPagePostActivity activity;
    public final AllPagePostActivity.PostAdapter.PostViewHolder holder;
    public final Post post;

    public YouTubeThumbnailListener(AllPagePostActivity activity, AllPagePostActivity.PostAdapter.PostViewHolder holder, Post post) {

        this.activity = activity;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView view, String s) {
        holder.progressLoader.setVisibility(View.GONE);
        holder.youtubeRl.setVisibility(View.VISIBLE);
        holder.youtubeThumbnail.setVisibility(View.VISIBLE);
        holder.youtubePlay.setVisibility(View.VISIBLE);
        AllPagePostActivity.bindYoutubeViews(activity, post, holder);
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason youTubeInitializationResult) {
        // Only mediaRl is hidden on error; the progress loader is left as it was.
        holder.mediaRl.setVisibility(View.GONE);
    }
}
