package app.callbacks;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.ChallengeProfileActivity;

import app.api.upload.ResultListener;

import java.io.File;

/**
 * After an upload reports a result, shows the local file in the challenge image holder.
 */
public class ChallengeImageUploadCallback implements ResultListener {
    public final ChallengeProfileActivity.ImageAdapter.ImageViewHolder viewHolder;
    public final File imageFile;

    public ChallengeImageUploadCallback(ChallengeProfileActivity.ImageAdapter.ImageViewHolder viewHolder, File file) {
        this.viewHolder = viewHolder;
        imageFile = file;
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResult(boolean result) {
        // The image is loaded with the application context, and it is shown even when the result
        // is false.
        Glide.e(viewHolder.adapter.activity.getApplicationContext()).l(Uri.fromFile(imageFile)).x(viewHolder.imageView);
    }
}
