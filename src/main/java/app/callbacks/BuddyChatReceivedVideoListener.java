/*
 * Glide request listener attached to a received-media chat row. Both outcomes hide the row's
 * progress bar, while only a successful load reveals and enables the play icon. Both methods
 * return false, so Glide goes on with its normal handling.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.BuddyChatView;

/**
 * Updates a chat media row once its preview image loads.
 */
public class BuddyChatReceivedVideoListener implements RequestListener<Drawable> {
    
    /**
     * The row whose progress bar and play icon this listener changes.
     */
    public final BuddyChatView.MessageAdapter.MediaReceivedHolder holder;
    
    public BuddyChatReceivedVideoListener(BuddyChatView.MessageAdapter.MediaReceivedHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public boolean onResourceReady(Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        
        
        // INVISIBLE rather than GONE keeps the spinner's space, so the row layout does not shift
        // when the preview appears.
        holder.progressBar.setVisibility(View.INVISIBLE);
        // The play icon is shown and made clickable only after a successful load, so playback
        // cannot start before the preview exists.
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setClickable(true);
        
        
        // Returning false lets Glide still put the drawable into the target.
        return false;
    }
    
    @Override
    public boolean onLoadFailed(GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        // On failure the spinner is hidden but the play icon stays unavailable.
        holder.progressBar.setVisibility(View.INVISIBLE);
        // False lets Glide apply its usual failure handling, such as an error drawable if the
        // request has one.
        return false;
    }
}
