/*
 * Completes the image load for one row of the post view list. On a result, whatever its boolean,
 * it hides the row's progress loader, shows the image layout and has Glide load the local image
 * file into the thumbnail. Glide uses the context returned by PostViewActivity.getCommentContext
 * for the adapter's activity. On an error only the loader is hidden, and the image layout stays as
 * it was.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.caltazo.ssp.PostViewActivity;

import app.api.upload.ResultListener;
import com.bumptech.glide.Glide;

import java.io.File;

public class PostImageLoadCallback implements ResultListener {
    public final PostViewActivity.PostAdapter activity;
    public final PostViewActivity.PostAdapter.PostViewHolder holder;
    public final File imageFile;

    public PostImageLoadCallback(PostViewActivity.PostAdapter postAdapter,
            PostViewActivity.PostAdapter.PostViewHolder holder, File imageFile) {
        this.activity = postAdapter;
        this.holder = holder;
        this.imageFile = imageFile;
    }

    @Override
    public void onError(Throwable ex) {
        holder.progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void onResult(boolean object) {
        holder.progressLoader.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.VISIBLE);
        Glide.with(
            PostViewActivity.getCommentContext(activity.activity))
            .load(Uri.fromFile(imageFile))
            .into(holder.imageThumbnail);
    }
}
