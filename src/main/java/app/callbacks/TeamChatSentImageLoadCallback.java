/*
 * Bridges a result from the upload layer to a Glide load of a local file into a sent-media holder.
 * onResult builds the request, attaches a listener that hides the spinner whichever way the load
 * ends, then starts it with into; onError shows the error text and never loads. The image view's
 * visibility and click state are not touched on either path.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltazo.ssp.TeamChatView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.api.upload.ResultListener;

import java.io.File;

/**
 * After a download result, loads the local file into the chat media holder with Glide.
 */
public class TeamChatSentImageLoadCallback implements ResultListener {
    public final TeamChatView.MessagesAdapter.SentMediaViewHolder holder;
    public final File file;

    public TeamChatSentImageLoadCallback(TeamChatView.MessagesAdapter.SentMediaViewHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    /**
     * isSuccess is not checked; the local file is loaded even when the result reports failure.
     */
    @Override
    public void onResult(boolean isSuccess) {
        // The application context keeps the load from being tied to the chat view's lifecycle.
        RequestBuilder<Drawable> itemRequestBuilder = Glide.with(holder.adapter.chatView
                .getApplicationContext())
                .load(file);

        // Raw-typed listener with the same behaviour as TeamChatSentImageListener, written inline.
        itemRequestBuilder.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                // Returning false lets Glide show its error drawable, if one is set, on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        // into starts the request, so the listener must already be attached by this point.
        itemRequestBuilder.into(holder.imageView);

    }

    @Override
    public void onError(Throwable e) {
        // Unlike the load listener's INVISIBLE, GONE frees the bar's space for the placeholder.
        holder.progressBar.setVisibility(View.GONE);
        holder.errorText.setVisibility(View.VISIBLE);
    }
}
