/*
 * Receives a video thumbnail from Glide at the size given to the constructor and shows it in a
 * feed item's holder, hiding the progress loader and revealing the play button.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment.FeedAdapter2.FeedViewHolder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ThumbnailTarget extends CustomTarget {
    public final NewFeedActions presenter;
    public final FeedViewHolder holder;

    public ThumbnailTarget(NewFeedActions presenter, int width, int height, FeedViewHolder holder) {
        super(width, height);
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable result = (Drawable) resource;
        // The view updates are posted to the activity's UI thread before the holder is touched.
        presenter.activity.runOnUiThread(() -> {
            holder.progressLoader.setVisibility(View.GONE);
            holder.videoPlay.setVisibility(View.VISIBLE);
            holder.videoThumbnail.setImageDrawable(result);
        });
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // On clear, the loader and play button are both hidden, but the last image set stays in
        // the thumbnail view.
        holder.progressLoader.setVisibility(View.GONE);
        holder.videoPlay.setVisibility(View.GONE);
    }
}
