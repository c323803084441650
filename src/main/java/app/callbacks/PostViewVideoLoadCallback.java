/*
 * Completes a video post row in the post view once its video file is ready. The video area and
 * play button are shown, the loader is hidden, and Glide draws a thumbnail from the file using the
 * context that PostViewActivity.getLikeContext returns for the adapter's activity.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.caltazo.ssp.PostViewActivity;

import com.bumptech.glide.Glide;
import app.api.upload.ResultListener;

import java.io.File;

/**
 * Reveals the post's video thumbnail from the local file after the download finishes, ignoring the
 * boolean result.
 */
public class PostViewVideoLoadCallback implements ResultListener {

    public final PostViewActivity.PostAdapter postAdapter;
    public final PostViewActivity.PostAdapter.PostViewHolder holder;
    public final File imageFile;

    public PostViewVideoLoadCallback(PostViewActivity.PostAdapter adapter, PostViewActivity.PostAdapter.PostViewHolder holder, File imageFile) {
        this.postAdapter = adapter;
        this.holder = holder;
        this.imageFile = imageFile;
    }

    /**
     * An error hides only the loader, and the video area and play button stay as they were.
     */
    @Override
    public void onError(Throwable throwable) {
        holder.progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void onResult(boolean result) {
        holder.videoLayout.setVisibility(View.VISIBLE);
        holder.videoPlayButton.setVisibility(View.VISIBLE);
        holder.progressLoader.setVisibility(View.GONE);
        // Loads from the local file instead of a server URL, so no second download is needed.
        Glide.with(PostViewActivity.getLikeContext(postAdapter.activity)).load(Uri.fromFile(imageFile)).into(holder.videoThumbnail);
    }
}
