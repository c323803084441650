/*
 * Download listener for one post row's video: when the download reports back, it reveals the video
 * container and play button, hides the progress loader, and has Glide draw a thumbnail from the
 * local file.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.AllPostActivity;

import app.api.upload.ResultListener;

import java.io.File;

public class AllPostVideoLoadCallback implements ResultListener {

    /**
     * Used only to reach the activity's application context for Glide.
     */
    public final AllPostActivity.PostAdapter owner;
    public final AllPostActivity.PostAdapter.PostViewHolder holder;
    public final File file;

    public AllPostVideoLoadCallback(AllPostActivity.PostAdapter owner, AllPostActivity.PostAdapter.PostViewHolder holder, File file) {
        this.owner = owner;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // Runs whatever isSuccess says, so the local file is shown as the thumbnail even when the
        // download reports failure.
        holder.videoRl.setVisibility(View.VISIBLE);
        holder.videoPlay.setVisibility(View.VISIBLE);
        holder.progressLoader.setVisibility(View.GONE);
        // The application context keeps the Glide request independent of the activity, and the
        // local file is loaded through a file URI.
        Glide.with(owner.activity.appContext).load(Uri.fromFile(file)).into(holder.videoThumbnail);
    }

    @Override
    public void onError(Throwable exception) {
        // On error only the loader is hidden; the video views stay as they were.
        holder.progressLoader.setVisibility(View.GONE);
    }
}
