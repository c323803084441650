/*
 * Download listener for one post row's image on a buddy's profile; it holds only the adapter, row
 * holder and target file passed in.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.caltazo.ssp.BuddiesProfileActivity;

import com.bumptech.glide.Glide;
import app.api.upload.ResultListener;

import java.io.File;

/**
 * After an image download, hides the spinner and shows the downloaded local file as the post
 * thumbnail.
 */
public class BuddiesPostImageLoadCallback implements ResultListener {

    public final BuddiesProfileActivity.PostAdapter parent;
    public final BuddiesProfileActivity.PostAdapter.PostViewHolder holder;
    public final File imageFile;

    public BuddiesPostImageLoadCallback(BuddiesProfileActivity.PostAdapter adapter, BuddiesProfileActivity.PostAdapter.PostViewHolder holder, File imageFile) {
        this.parent = adapter;
        this.holder = holder;
        this.imageFile = imageFile;
    }

    @Override
    public void onError(Throwable throwable) {
        // On error only the spinner is hidden; imageLayout keeps whatever visibility it already
        // had.
        holder.progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void onResult(boolean result) {
        // The result flag is ignored; any completion shows the image.
        holder.progressLoader.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.VISIBLE);
        // The activity context's application context is used, so the Glide request is not bound to
        // the activity's lifecycle; the file is loaded through a file URI.
        Glide.with(parent.activity.context.getApplicationContext()).load(Uri.fromFile(imageFile)).into(holder.imageThumbnail);
    }
}
