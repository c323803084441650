/*
 * Once a ResultListener reports, loads a local file into a received-media chat row and, if the
 * image renders, marks its message read. onResult always builds the Glide request and attaches a
 * listener that hides the spinner on either outcome but reveals and enables the image only on
 * success; onError skips loading and shows the error text. Holder, file and message are fixed at
 * construction, so each instance serves one message.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.api.upload.ResultListener;

import java.io.File;

public class TeamChatReceivedVideoLoadCallback implements ResultListener {

    public final TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder;
    public final File file;
    public final Messages messages;

    public TeamChatReceivedVideoLoadCallback(TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder, File file, Messages messages) {
        this.holder = holder;
        this.file = file;
        this.messages = messages;
    }

    /**
     * isSuccess is never read, so a reported failure still starts the load of the file.
     */
    @Override
    public void onResult(boolean isSuccess) {
        // The application context keeps the request from being tied to the chat view lifecycle.
        RequestBuilder<Drawable> glideRequest = Glide.with(holder.adapter.chatView.getApplicationContext()).load(Uri.fromFile(file));
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                // Returning false leaves Glide to put its error drawable, if any, on the view; the
                // image keeps its earlier visibility and clickability.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setClickable(true);
                // The message is marked read only when the local image renders, not when the
                // upload finishes.
                messages.setRead(true);

                return false;
            }
        });
        glideRequest.into(holder.imageView);
    }

    @Override
    public void onError(Throwable exception) {
        // On error the spinner is GONE, not INVISIBLE, and the error text replaces it.
        holder.progressBar.setVisibility(View.GONE);
        holder.errorText.setVisibility(View.VISIBLE);
    }
}
