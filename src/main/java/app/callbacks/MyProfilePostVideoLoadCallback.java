/*
 * Completes a video post row on the user's profile after its video file is ready, using the
 * adapter, row holder and file fixed at construction. A result reveals the video area and play
 * button and loads a Glide thumbnail, while an error only hides the loader.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.caltazo.ssp.MyProfileActivity;

import com.bumptech.glide.Glide;
import app.api.upload.ResultListener;

import java.io.File;

/**
 * Once the video file download finishes, shows the play controls and a thumbnail taken from the
 * local file.
 */
public class MyProfilePostVideoLoadCallback implements ResultListener {

    /**
     * Kept for its activity's context, which Glide is bound to when drawing the thumbnail.
     */
    public final MyProfileActivity.PostAdapter outer;
    public final MyProfileActivity.PostAdapter.PostViewHolder holder;
    public final File file;

    public MyProfilePostVideoLoadCallback(MyProfileActivity.PostAdapter adapter, MyProfileActivity.PostAdapter.PostViewHolder viewHolder, File videoFile) {

        this.outer = adapter;
        this.holder = viewHolder;
        this.file = videoFile;
    }

    @Override
    public void onResult(boolean result) {

        // The boolean result is not read; any reported result reveals the controls.
        holder.videoLayout.setVisibility(View.VISIBLE);
        holder.videoPlay.setVisibility(View.VISIBLE);
        holder.progressLoader.setVisibility(View.GONE);
        // The thumbnail comes from the local file, not from any server copy.
        Glide.with(outer.activity.context)
                .load(Uri.fromFile(file))
                .into(holder.videoThumbnail);
    }

    @Override
    public void onError(Throwable throwable) {

        // On error only the loader is hidden; the video controls stay as they were.
        holder.progressLoader.setVisibility(View.GONE);
    }
}
