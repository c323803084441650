/*
 * Glide listener that ends one sent-media image load. Failure only hides the spinner, leaving the
 * image's visibility and clickability as they were, while success also shows the image and lets it
 * take taps; neither path consumes the event.
 */
package app.callbacks;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.TeamChatView;

/**
 * Hides the chat image spinner on both outcomes and makes the image tappable only on success.
 */
public class TeamChatSentVideoListener implements RequestListener {
    public final TeamChatView.MessagesAdapter.SentMediaViewHolder holder;

    public TeamChatSentVideoListener(TeamChatView.MessagesAdapter.SentMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false lets Glide continue its normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        // Clickability is granted only here, so an image whose load fails is never made tappable
        // by this listener.
        holder.imageView.setClickable(true);
        // Returning false lets Glide set the resource on the target itself.
        return false;
    }
}
