/*
 * Glide request listener for a sent-media chat row: both outcomes hide its progress bar, and only
 * a successful load reveals and enables the play icon.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.BuddyChatView;

public class BuddyChatSentVideoListener implements RequestListener<Drawable> {
    /**
     * The sent-media row whose progress bar and play icon are changed.
     */
    public final BuddyChatView.MessageAdapter.MediaSentHolder holder;

    public BuddyChatSentVideoListener(BuddyChatView.MessageAdapter.MediaSentHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal error handling.
        holder.progressBar.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // INVISIBLE keeps the bar's layout space, so the row does not shift.
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.playIcon.setVisibility(View.VISIBLE);
        // The play icon is shown and made clickable only after the drawable arrives, so it cannot
        // be tapped before the media is shown.
        holder.playIcon.setClickable(true);
        // False lets Glide put the drawable into the target itself.
        return false;
    }
}
