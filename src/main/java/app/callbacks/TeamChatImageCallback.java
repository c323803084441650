/*
 * Glide request listener for a received team chat image. It hides the holder's progress bar on
 * success and on failure and returns false from both, so Glide still sets the image or handles the
 * failure on its target.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.TeamChatView;

/**
 * Image request listener that hides the progress bar once a chat image is ready or has failed
 */
public class TeamChatImageCallback implements RequestListener<Drawable> {

  public final TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder;

  public TeamChatImageCallback(TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
      DataSource dataSource, boolean isFirstResource) {
    // INVISIBLE keeps the bar's space in the layout, so the row does not shift when the bar
    // disappears.
    holder.progressBar.setVisibility(View.INVISIBLE);
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
      boolean isFirstResource) {
    holder.progressBar.setVisibility(View.INVISIBLE);
    return false;
  }
}
