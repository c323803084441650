/*
 * Download listener that draws the local file into a challenge gallery image cell through Glide
 * and ignores errors.
 */
package app.callbacks;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.ChallengeProfileActivity;

import app.api.upload.ResultListener;

import java.io.File;

/**
 * After a download reports a result, shows the local file in the challenge image holder.
 */
public class ChallengeProfileImageLoadCallback implements ResultListener {
    /**
     * Gallery cell whose imageView receives the file.
     */
    public final ChallengeProfileActivity.MediaGalleryAdapter.ImageViewHolder viewHolder;
    public final File imageFile;

    public ChallengeProfileImageLoadCallback(ChallengeProfileActivity.MediaGalleryAdapter.ImageViewHolder viewHolder, File file) {
        this.viewHolder = viewHolder;
        imageFile = file;
    }

    /**
     * Errors are ignored, so the image view keeps whatever it showed before.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResult(boolean result) {
        // The image is loaded with the application context, and it is shown even when the result
        // is false.
        Glide.with(viewHolder.adapter.activity.getApplicationContext()).load(Uri.fromFile(imageFile)).into(viewHolder.imageView);
    }
}
