/*
 * Turns a result from the upload layer into a Glide load of imageFile into a sent-media holder.
 * onResult ignores its boolean and always loads; the attached listener hides the spinner either
 * way, and only a successful load exposes the play button. onError starts no load and swaps the
 * spinner for the error text. Unlike the image callbacks, the image view's own visibility is not
 * changed here.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltazo.ssp.TeamChatView;

import app.api.upload.ResultListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * After the chat image file is ready, loads it into the holder and reveals the play button once it
 * has loaded.
 */
public class TeamChatSentVideoLoadCallback implements ResultListener {
    public final TeamChatView.MessagesAdapter.SentMediaViewHolder holder;
    /**
     * The file to display, fixed at construction.
     */
    public final File imageFile;

    public TeamChatSentVideoLoadCallback(TeamChatView.MessagesAdapter.SentMediaViewHolder imageViewHolder, File imageFile) {
        this.holder = imageViewHolder;
        this.imageFile = imageFile;
    }

    @Override
    public void onError(Throwable ex) {
        // The error icon is only shown when preparing the file fails, not when Glide fails to load
        // it.
        holder.progressBar.setVisibility(View.GONE);
        holder.errorText.setVisibility(View.VISIBLE);
    }

    /**
     * obj is the success flag and is never read, so a failed result still loads imageFile.
     */
    @Override
    public void onResult(boolean obj) {
        RequestBuilder<Drawable> builder = Glide.with(holder.adapter.chatView.getApplicationContext())
            .load(imageFile);
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its normal failure handling.
                holder.progressBar.setVisibility(View.INVISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> _target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                // The play button becomes visible and clickable only after a successful load.
                holder.playButton.setVisibility(View.VISIBLE);
                holder.playButton.setClickable(true);
                // Returning false lets Glide set the drawable on imageView itself.
                return false;
            }
        };
        // The listener is attached before loading into the view so it sees this request.
        builder.listener(requestListener);
        builder.into(holder.imageView);
    }
}
