package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltazo.ssp.BuddyChatView;

import e.g.a.l.a_2;
import e.g.a.l.m.r;
import e.g.a.p.d_2;
import e.g.a.p.i.i_2;

/**
 * Hides the media row's progress bar once the image load ends.
 */
public class BuddyImageLoadCallback implements d_2<Drawable> {
    public final BuddyChatView.MessageAdapter.MediaReceivedHolder holder;

    public BuddyImageLoadCallback(BuddyChatView.MessageAdapter.MediaReceivedHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(r e, Object model, i_2<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false lets the loader continue its default failure handling.
        return false;
    }

    @Override
    public boolean b(Drawable resource, Object model, i_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Returning false lets the loader place the image itself.
        return false;
    }
}
