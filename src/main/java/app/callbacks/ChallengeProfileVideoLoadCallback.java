/*
 * Download listener for a challenge gallery video cell: when the download reports back, it has
 * Glide load the local file into the cell's image view, with a smaller preview first.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caltazo.ssp.ChallengeProfileActivity;

import app.api.upload.ResultListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/**
 * Loads a prepared gallery video file into the holder.
 */
public class ChallengeProfileVideoLoadCallback implements ResultListener {
    public final ChallengeProfileActivity.MediaGalleryAdapter.VideoViewHolder holder;
    /**
     * The downloaded file drawn into the holder's imageView through a file URI.
     */
    public final File imageFile;

    public ChallengeProfileVideoLoadCallback(ChallengeProfileActivity.MediaGalleryAdapter.VideoViewHolder holder, File imageFile) {
        this.holder = holder;
        this.imageFile = imageFile;
    }

    /**
     * Errors are ignored, so the cell keeps its previous content.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResult(boolean objects) {
        RequestBuilder<Drawable> builder = Glide.with(holder.adapter.activity.getApplicationContext())
                .load(Uri.fromFile(imageFile));
        // A low-resolution preview at one tenth size is shown first while the full image loads.
        builder.thumbnail(0.1f);
        // The thumbnail setting above must be made before into(), which starts the load.
        builder.into(holder.imageView);
    }
}
