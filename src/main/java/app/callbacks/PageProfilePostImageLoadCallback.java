/*
 * Completes an image post row on a page profile once the image file is ready: the spinner is
 * hidden, the image area is shown and Glide draws the local file into the thumbnail, while an
 * error only hides the spinner.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.PageProfileActivity;

import app.api.upload.ResultListener;

import java.io.File;

public class PageProfilePostImageLoadCallback implements ResultListener {
    public final PageProfileActivity.PostAdapter owner;
    public final PageProfileActivity.PostAdapter.PostViewHolder holder;
    public final File file;

    public PageProfilePostImageLoadCallback(PageProfileActivity.PostAdapter owner, PageProfileActivity.PostAdapter.PostViewHolder holder, File file) {
        this.owner = owner;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // Shown whatever the download result; only onError leaves the image area hidden.
        holder.progressLoader.setVisibility(View.GONE);
        holder.imageRl.setVisibility(View.VISIBLE);
        // Bound to the application context rather than the activity, so the load is not tied to
        // that activity's lifecycle.
        Glide.with(owner.activity.getApplicationContext()).load(Uri.fromFile(file)).into(holder.imageThumbnail);
    }

    @Override
    public void onError(Throwable exception) {
        holder.progressLoader.setVisibility(View.GONE);
    }
}
