/*
 * Finishes an image post row on the user's profile once the image file is ready: the spinner is
 * hidden, the image area is shown and Glide draws the local file into the thumbnail, while an
 * error only hides the spinner.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.MyProfileActivity;

import app.api.upload.ResultListener;

import java.io.File;

public class MyProfilePostImageLoadCallback implements ResultListener {
    public final MyProfileActivity.PostAdapter.PostViewHolder holder;
    public final File file;

    /**
     * The adapter argument is accepted but not stored.
     */
    public MyProfilePostImageLoadCallback(MyProfileActivity.PostAdapter owner, MyProfileActivity.PostAdapter.PostViewHolder holder, File file) {

        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // The boolean result is not checked, so the image area is shown on any reported result.
        holder.progressLoader.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.VISIBLE);
        // Uses the thumbnail view's own context, so the load follows the view's host.
        Glide.with(holder.imageThumbnail.getContext()).load(Uri.fromFile(file)).into(holder.imageThumbnail);
    }

    @Override
    public void onError(Throwable exception) {
        holder.progressLoader.setVisibility(View.GONE);
    }
}
