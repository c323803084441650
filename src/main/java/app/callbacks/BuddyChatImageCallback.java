/*
 * Shows a sent chat image once its file is available. onResult loads the file through Glide into
 * the holder's image view, with a listener that hides the progress bar whether decoding succeeds
 * or fails. onError hides the bar and shows the holder's error text instead. Glide runs against
 * the application context, reached through the holder's adapter and chat view.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.BuddyChatView;

import app.api.upload.ResultListener;

import java.io.File;

/**
 * Callback implementation that shows a chat image from a local file once the request completes
 */
public class BuddyChatImageCallback implements ResultListener {

  public final BuddyChatView.MessageAdapter.MediaSentHolder holder;
  public final File file;

  public BuddyChatImageCallback(BuddyChatView.MessageAdapter.MediaSentHolder holder, File file) {
    this.holder = holder;
    this.file = file;
  }

  @Override
  public void onResult(boolean status) {
    RequestBuilder<Drawable> imageRequest = Glide.with(holder.adapter.chatView.getApplicationContext()).load(file);
    imageRequest.listener(new RequestListener<Drawable>() {
      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
          DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false lets Glide go on to set the drawable on the target itself.
        return false;
      }

      @Override public boolean onLoadFailed(GlideException e, Object model,
          Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false leaves Glide to report the failure to the target as usual.
        return false;
      }
    });
    imageRequest.into(holder.imageView);
  }

  @Override
  public void onError(Throwable error) {
    // Unlike the listener's INVISIBLE, GONE also drops the bar from the layout.
    holder.progressBar.setVisibility(View.GONE);
    holder.errorText.setVisibility(View.VISIBLE);
  }
}
