/*
 * Watches a Glide image load for a received media message in the team chat. Both outcomes hide the
 * row's progress bar, and only a ready resource shows the image view and makes it clickable.
 * Neither method consumes the event.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.TeamChatView;

public class TeamChatReceivedVideoListener implements RequestListener<Drawable> {
    /**
     * Row whose progress bar and image view this listener switches.
     */
    public final TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder;

    public TeamChatReceivedVideoListener(TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder) {
        this.holder = holder;
    }

    /**
     * On failure the image view is left as it was, so it is neither shown nor made clickable here.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hides the spinner on failure and returns false so Glide's own error handling still runs.
        holder.progressBar.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.imageView.setClickable(true);
        // Returning false lets Glide still deliver the loaded drawable to its target; the image
        // view is made visible and clickable only once the resource is ready.
        return false;
    }
}
