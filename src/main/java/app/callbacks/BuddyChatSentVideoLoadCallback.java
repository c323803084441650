/*
 * Download listener for a sent-media chat row. Once the download reports back, it starts a Glide
 * load of the file into the row's image view, with a nested request listener that hides the
 * progress bar and, on success, enables the play icon. A download error hides the bar and shows
 * the row's error text instead.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.BuddyChatView;

import app.api.upload.ResultListener;

import java.io.File;

public class BuddyChatSentVideoLoadCallback implements ResultListener {

    public final BuddyChatView.MessageAdapter.MediaSentHolder holder;
    /**
     * Local file loaded into the row once the download reports back.
     */
    public final File file;

    public BuddyChatSentVideoLoadCallback(BuddyChatView.MessageAdapter.MediaSentHolder holder, File file) {

        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onResult(boolean aBoolean) {
        // Loads the File directly rather than a file URI and ignores the download result flag.
        RequestBuilder<Drawable> glideRequest = Glide.with(holder.adapter.chatView.getApplicationContext()).load(file);
        // The listener has to be attached before into() starts the request, which is why the
        // builder is held in a variable.
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                // The play icon stays hidden and unclickable after a failed render.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                // The play icon becomes clickable only once the preview has rendered.
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setClickable(true);
                return false;
            }
        });
        // Loaded with the application context so the request is not cancelled with the chat
        // screen.
        glideRequest.into(holder.imageView);
    }

    @Override
    public void onError(Throwable throwable) {
        // GONE removes the bar's space, and the error text takes its place in the row.
        holder.progressBar.setVisibility(View.GONE);
        holder.errorText.setVisibility(View.VISIBLE);
    }
}
