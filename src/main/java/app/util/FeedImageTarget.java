/*
 * Glide target that shows a post's thumbnail in a feed row, sized by the two integers handed to
 * CustomTarget. A cleared or failed load hides both the progress loader and the image container,
 * so the row shows no image. A ready resource, which must be a Drawable, is shown by hiding the
 * loader, revealing the container and setting the thumbnail, all posted to the UI thread through
 * holder.activity.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class FeedImageTarget extends CustomTarget {
    public final FeedPostActions holder;
    public final NewFeedsFragment.FeedAdapter.PostViewHolder viewHolder;

    public FeedImageTarget(FeedPostActions holder, int i, int n2, NewFeedsFragment.FeedAdapter.PostViewHolder viewHolder) {
        super(i, n2);
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        viewHolder.progressLoader.setVisibility(View.GONE);
        viewHolder.imageRl.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        viewHolder.progressLoader.setVisibility(View.GONE);
        viewHolder.imageRl.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        holder.activity.runOnUiThread(() -> {
            viewHolder.progressLoader.setVisibility(View.GONE);
            viewHolder.imageRl.setVisibility(View.VISIBLE);
            viewHolder.imageThumbnail.setImageDrawable(drawable);
        });
    }
}
