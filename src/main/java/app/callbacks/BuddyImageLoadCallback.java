/*
 * Glide listener for a received-media row in the chat list. It hides the row's progress bar when
 * an image load ends, whether the load succeeded or failed.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltazo.ssp.BuddyChatView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BuddyImageLoadCallback implements RequestListener<Drawable> {
    public final BuddyChatView.MessageAdapter.MediaReceivedHolder holder;

    public BuddyImageLoadCallback(BuddyChatView.MessageAdapter.MediaReceivedHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false lets Glide go on with its own failure handling, so any error drawable
        // set on the request is still applied to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false lets Glide put the loaded drawable into the target itself; returning
        // true would leave the view unset.
        return false;
    }
}
