/*
 * Reacts to the outcome of fetching a post image into a local file. On a result it swaps the row's
 * progress loader for the image container and has Glide decode the file into the thumbnail. On an
 * error it only hides the loader and leaves the image container as it was.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caltazo.ssp.AllPostActivity;

import app.api.upload.ResultListener;

import java.io.File;

/**
 * Callback implementation called when a post's image is loaded
 */
public class AllPostImageCallback implements ResultListener {

  public final AllPostActivity.PostAdapter adapter;
  public final AllPostActivity.PostAdapter.PostViewHolder holder;
  public final File file;

  public AllPostImageCallback(AllPostActivity.PostAdapter adapter,
      AllPostActivity.PostAdapter.PostViewHolder holder, File file) {
    this.adapter = adapter;
    this.holder = holder;
    this.file = file;
  }

  /**
   * The status flag is not read, so any result is treated as the file being ready and Glide loads
   * whatever is at the path.
   */
  @Override public void onResult(boolean status) {
    holder.progressLoader.setVisibility(View.GONE);
    holder.imageRl.setVisibility(View.VISIBLE);
    RequestBuilder<Drawable> imageRequest = Glide.with(adapter.activity.appContext).load(Uri.fromFile(file));
    imageRequest.into(holder.imageThumbnail);
  }

  @Override
  public void onError(Throwable error) {
    holder.progressLoader.setVisibility(View.GONE);
  }
}
