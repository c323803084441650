/*
 * Finishes a post row once its image download ends: the loader is hidden, the image area is shown,
 * and Glide loads the local file into the thumbnail.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.caltazo.ssp.AllPagePostActivity;

import com.bumptech.glide.Glide;
import app.api.upload.ResultListener;

import java.io.File;

/**
 * Shows the downloaded image from the local file in a post row when the download finishes.
 */
public class PostImageCallback implements ResultListener {
    public final AllPagePostActivity.PostAdapter.PostViewHolder holder;
    public final File file;
    public final AllPagePostActivity activity;

    public PostImageCallback(AllPagePostActivity activity, AllPagePostActivity.PostAdapter.PostViewHolder holder, File file) {
        this.activity = activity;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onResult(boolean success) {
        holder.progressLoader.setVisibility(View.GONE);
        holder.imageRl.setVisibility(View.VISIBLE);
        Glide.with(AllPagePostActivity.getCommentContext(activity))
                .load(Uri.fromFile(file))
                .into(holder.imageThumbnail);
    }

    @Override
    public void onError(Throwable t) {
        holder.progressLoader.setVisibility(View.GONE);
    }
}
