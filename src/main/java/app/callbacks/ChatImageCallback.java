/*
 * Shows a chat image in a received-media row once its file is ready. The holder, the local file
 * and the message are fixed at construction. onError hides the row's progress bar and shows its
 * error text, while onResult loads the file into the row's image view through Glide. A listener on
 * that load hides the progress bar whether the image appears or fails, and marks the message read
 * only when it appears.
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
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.models.chats.Messages;

import app.api.upload.ResultListener;

import java.io.File;

public class ChatImageCallback implements ResultListener {
    
    
    public final BuddyChatView.MessageAdapter.MediaReceivedHolder holder;
    public final File                                             imageFile;
    public final Messages                                         messages;
    
    public ChatImageCallback(BuddyChatView.MessageAdapter.MediaReceivedHolder holder,
                             File imageFile,
                             Messages messages) {
        
        this.holder = holder;
        this.imageFile = imageFile;
        this.messages = messages;
    }
    
    @Override
    public void onError(Throwable error) {
        holder.progressBar.setVisibility(View.GONE);
        holder.errorText.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onResult(boolean result) {
        // Glide is bound to the application context of the chat view, reached through the holder's
        // adapter. The boolean result is not consulted, so any onResult call starts the load.
        RequestBuilder<Drawable> builder = Glide.with(holder.adapter.chatView.getApplicationContext())
                                                .load(Uri.fromFile(imageFile));
        
        builder.listener(new RequestListener<Drawable>() {
            // as we already have to show it to user we return false to pass it down  chain
            @Override
            public boolean onResourceReady(Drawable resource,
                                           Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                
        
                // INVISIBLE keeps the progress bar's space in the row, unlike onError, which uses
                // GONE.
                holder.progressBar.setVisibility(View.INVISIBLE);
               
                // Only a displayed image marks the message read; onLoadFailed leaves the read flag
                // as it was.
                messages.setRead(true);
        
                return false;
            }
            
            @Override
            public boolean onLoadFailed(GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        
        // Calling into starts the request, so the listener must be attached before this call to
        // receive the outcome.
        builder.into(holder.imageView);
    }
}
