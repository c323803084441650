/*
 * Raw-typed Glide listener tied to one sent-media holder, whose only effect is hiding that
 * holder's progress bar when a load ends. It never consumes the event, so Glide still updates the
 * target itself.
 */
package app.callbacks;

import android.view.View;

import com.caltazo.ssp.TeamChatView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the media holder's progress bar once Glide finishes, whether the load failed or succeeded.
 */
public class TeamChatSentImageListener implements RequestListener {
    public final TeamChatView.MessagesAdapter.SentMediaViewHolder holder;

    public TeamChatSentImageListener(TeamChatView.MessagesAdapter.SentMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false lets Glide go on to its normal handling, such as setting the error or
        // loaded drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // On success only the spinner changes; the image's visibility and clickability are left as
        // they are.
        holder.progressBar.setVisibility(View.INVISIBLE);
        return false;
    }
}
