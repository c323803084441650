/*
 * Shows a downloaded image file in a media row once the load reports back. The Glide context is
 * the activity reached through holder.mediaAdapter.owner.
 */
package app.util;

import android.net.Uri;

import app.api.upload.ResultListener;
import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoadCallback implements ResultListener {
    public final ChallengeFeedController.MediaAdapter.ImageViewHolder holder;

    public final File file;

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResult(boolean success) {
        Uri uri = Uri.fromFile(this.file);
        Glide.with(this.holder.mediaAdapter.owner.activity)
                .load(uri)
                .into(this.holder.imageView);
    }

    public ImageLoadCallback(ChallengeFeedController.MediaAdapter.ImageViewHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }
}
