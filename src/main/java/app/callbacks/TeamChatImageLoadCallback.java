/*
 * Shows a received team chat image once its file is ready. onResult loads the file through Glide
 * into the holder's image view, with a listener that hides the progress bar on either outcome. The
 * message is marked read only when the image actually decodes. onError hides the bar and shows the
 * error text without touching the read flag.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.api.upload.ResultListener;

import java.io.File;

/**
 * Callback implementation that is called upon loading completion/failure of a team chat message's image
 */
public class TeamChatImageLoadCallback implements ResultListener {

  public final TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder;
  public final File file;
  public final Messages messages;

  public TeamChatImageLoadCallback(TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder, File file,
      Messages messages) {
    this.holder = holder;
    this.file = file;
    this.messages = messages;
  }

  @Override
  public void onError(Throwable error) {
    holder.progressBar.setVisibility(View.GONE);
    holder.errorText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onResult(boolean status) {
    // Glide is given a file Uri and the application context reached through the holder's adapter
    // and chat view.
    RequestBuilder<Drawable> imageRequest = Glide.with(holder.adapter.chatView.getApplicationContext()).load(Uri.fromFile(file));
    imageRequest.listener(new RequestListener<Drawable>() {
      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
          DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Read is set only here, so a failed decode leaves the flag as it was.
        messages.setRead(true);
        return false;
      }

      @Override public boolean onLoadFailed(GlideException e, Object model,
          Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        return false;
      }
    });
    imageRequest.into(holder.imageView);
  }
}
