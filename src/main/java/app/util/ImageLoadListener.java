/*
 * Keeps a broadcast snapshot and its error view from showing together once a Glide load ends: a
 * failure shows the error and hides the snapshot, and a ready image does the reverse.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    public final FeedActionsHelper presenter;

    public ImageLoadListener(FeedActionsHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        presenter.holder.broadcastError.setVisibility(View.VISIBLE);
        presenter.holder.snapshotView.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the error or image on the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        presenter.holder.broadcastError.setVisibility(View.GONE);
        presenter.holder.snapshotView.setVisibility(View.VISIBLE);
        return false;
    }
}
