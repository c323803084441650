/*
 * Download listener for a received-media chat row. When the download reports back, Glide loads the
 * local file into the row's image view, and a successful render hides the spinner, enables the
 * play icon and marks the message read. A download error hides the spinner and shows the row's
 * error text instead.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.api.upload.ResultListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

import java.io.File;

/**
 * Once an upload or download finishes, loads the local image file into a received-media chat row
 * and reveals its play icon.
 */
public class ChatVideoCallback implements ResultListener{
    public final BuddyChatView.MessageAdapter.MediaReceivedHolder chatHolder;
    public final File imageFile;
    /**
     * Message whose read flag is set once the preview renders.
     */
    public final Messages message;
    public ChatVideoCallback(BuddyChatView.MessageAdapter.MediaReceivedHolder chatHolder, final File imageFile, final Messages message) {
        this.chatHolder = chatHolder;
        this.imageFile = imageFile;
        this.message = message;
    }
    @Override
    public void onError(Throwable throwable) {
        // GONE removes the spinner's space while the error text takes its place; the play icon
        // stays hidden.
        chatHolder.progressBar.setVisibility(View.GONE);
        chatHolder.errorText.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResult(boolean result) {
        // The application context is used so the load is not tied to the chat screen's lifecycle.
        // The result flag is ignored, so the file is loaded whatever its value.
        Glide.with(chatHolder.adapter.chatView.getApplicationContext()).load(Uri.fromFile(imageFile)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException loadError, Object o, Target<Drawable> imageTarget, boolean b) {
                chatHolder.progressBar.setVisibility(View.INVISIBLE);
                // A failed render hides the spinner but leaves the play icon hidden and the
                // message unread.
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> imageTarget, DataSource dataSource, boolean b) {
                chatHolder.progressBar.setVisibility(View.INVISIBLE);
                chatHolder.playIcon.setVisibility(View.VISIBLE);
                chatHolder.playIcon.setClickable(true);
                // The message is marked read only after a successful render, so a file that fails
                // to draw never counts as read here.
                message.setRead(true);
                return false;
            }
        }).into(chatHolder.imageView);
    }
}
