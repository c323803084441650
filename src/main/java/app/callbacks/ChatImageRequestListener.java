/*
 * Hides a chat media row's progress bar once Glide has either loaded or failed to load the image.
 * Both methods return false, so Glide still sets the drawable, or its error handling, on the
 * target itself.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltazo.ssp.BuddyChatView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class ChatImageRequestListener implements RequestListener<Drawable> {
    public final BuddyChatView.MessageAdapter.MediaSentHolder holder;
    public ChatImageRequestListener(BuddyChatView.MessageAdapter.MediaSentHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // INVISIBLE keeps the bar's space in the layout, while the upload callback hides the same
        // bar with GONE.
        holder.progressBar.setVisibility(View.INVISIBLE);
        return false;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        return false;
    }
}
