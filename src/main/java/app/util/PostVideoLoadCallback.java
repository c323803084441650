/*
 * Handles completion of a video file load for a feed item. When a result arrives, it shows the
 * video container and play button, hides the progress loader, and has Glide draw the local file
 * into videoThumbnail using the presenter's context. An error only hides the progress loader.
 */
package app.util;

import android.net.Uri;
import android.view.View;

import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment.FeedAdapter2.FeedViewHolder;

import app.api.upload.ResultListener;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the local file as the video thumbnail when its download finishes.
 */
public class PostVideoLoadCallback implements ResultListener {
    public final NewFeedActions presenter;
    public final FeedViewHolder holder;
    public final File file;

    public PostVideoLoadCallback(NewFeedActions presenter, FeedViewHolder holder, File file) {
        this.presenter = presenter;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onResult(boolean success) {
        // The success argument is not read, so the views are shown and the file is loaded whatever
        // its value.
        holder.videoRl.setVisibility(View.VISIBLE);
        holder.videoPlay.setVisibility(View.VISIBLE);
        holder.progressLoader.setVisibility(View.GONE);

        // The file is passed to Glide as a file URI, so the image comes from local storage and not
        // from the network.
        Glide.with(presenter.context)
                .load(Uri.fromFile(file))
                .into(holder.videoThumbnail);
    }

    @Override
    public void onError(Throwable error) {
        // An error only stops the progress bar; the video views stay hidden.
        holder.progressLoader.setVisibility(View.GONE);
    }
}
