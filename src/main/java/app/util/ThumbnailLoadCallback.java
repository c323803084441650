/*
 * Shows a video's thumbnail file in a media row once the thumbnail result arrives. The activity
 * reached through holder.mediaAdapter.owner provides the Glide context.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.api.upload.ResultListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

public class ThumbnailLoadCallback implements ResultListener {
    public final ChallengeFeedController.MediaAdapter.VideoViewHolder holder;

    public final File thumbnail;

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResult(boolean success) {
        Uri uri = Uri.fromFile(this.thumbnail);
        RequestBuilder<Drawable> request = Glide.with(this.holder.mediaAdapter.owner.activity)
                .load(uri);
        // A 0.1 multiplier asks Glide to show a tenth-size preview while the full image loads.
        request.thumbnail(0.1F);
        request.into(this.holder.thumbnail);
    }

    public ThumbnailLoadCallback(ChallengeFeedController.MediaAdapter.VideoViewHolder holder, File thumbnail) {
        this.holder = holder;
        this.thumbnail = thumbnail;
    }
}
