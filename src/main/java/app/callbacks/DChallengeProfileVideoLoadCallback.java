/*
 * Receives the outcome of a step that yields a local video file, then has Glide draw that file
 * into the row's thumbnail view.
 */
package app.callbacks;

import android.net.Uri;

import com.caltazo.ssp.DChallengeProfileActivity;

import com.bumptech.glide.Glide;

import app.api.upload.ResultListener;

import java.io.File;

/**
 * Shows a low-resolution preview of the local video file in a challenge video row. Errors are
 * ignored, so the thumbnail stays as it was.
 */
public class DChallengeProfileVideoLoadCallback implements ResultListener{
    /**
     * Row whose thumbnail view is filled; its adapter's activity supplies the application context
     * that Glide is bound to.
     */
    public final DChallengeProfileActivity.MediaAdapter.VideoViewHolder holder;
    public final File imageFile;
    public DChallengeProfileVideoLoadCallback(DChallengeProfileActivity.MediaAdapter.VideoViewHolder holder, final File imageFile) {
        this.holder = holder;
        this.imageFile = imageFile;
    }
    @Override
    public void onError(Throwable throwable) {
    }
    /**
     * The boolean is not read, so the load runs on any result reported here.
     */
    @Override
    public void onResult(boolean result) {
        // thumbnail(0.1f) first shows a copy at a tenth of the size, then the full image.
        Glide.with(holder.adapter.activity.getApplicationContext()).load(Uri.fromFile(imageFile)).thumbnail(0.1f).into(holder.thumbnail);
    }
}
