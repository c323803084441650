/*
 * Download listener for one post row's video on a buddy's profile: it reveals the video layout and
 * play button, hides the loader, and has Glide draw the local file into the thumbnail.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import app.api.upload.ResultListener;

import com.caltazo.ssp.BuddiesProfileActivity;

import com.bumptech.glide.Glide;

import java.io.File;

public class BuddiesPostVideoLoadCallback implements ResultListener {

    /**
     * Used only to reach the activity's context for Glide.
     */
    public final BuddiesProfileActivity.PostAdapter adapter;
    public final BuddiesProfileActivity.PostAdapter.PostViewHolder holder;
    public final File file;

    public BuddiesPostVideoLoadCallback(BuddiesProfileActivity.PostAdapter adapter, BuddiesProfileActivity.PostAdapter.PostViewHolder holder,
                                      File file) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onResult(boolean ok) {
        // The thumbnail is shown from the local file and does not wait for a server copy; the ok
        // flag is not checked.
        holder.videoLayout.setVisibility(View.VISIBLE);
        holder.videoPlay.setVisibility(View.VISIBLE);
        holder.progressLoader.setVisibility(View.GONE);

        // The file is loaded through a file URI into the same holder's videoThumbnail, so the
        // holder must still show this post when the callback runs.
        Glide.with(adapter.activity.context).load(Uri.fromFile(file)).into(holder.videoThumbnail);
    }

    @Override
    public void onError(Throwable throwable) {
        // On error only the loader is hidden, so the video controls stay as they were.
        holder.progressLoader.setVisibility(View.GONE);
    }
}
