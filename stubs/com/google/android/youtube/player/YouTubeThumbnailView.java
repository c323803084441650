/* Stand-in for the YouTube Android Player API (no registry serves it): only the members the app calls. Nothing is fetched from YouTube. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Thumbnail view. initialize() reports success (on the main looper, as the service would) with a
 * loader that reports each video as loaded; the image stays what the app set.
 */
public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        final YouTubeThumbnailView view = this;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(view, new Loader(view)));
    }

    static final class Loader implements YouTubeThumbnailLoader {
        private final YouTubeThumbnailView view;
        private OnThumbnailLoadedListener listener;

        Loader(YouTubeThumbnailView view) {
            this.view = view;
        }

        @Override
        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
            this.listener = listener;
        }

        @Override
        public void setVideo(String videoId) {
            if (listener != null) {
                final OnThumbnailLoadedListener l = listener;
                new Handler(Looper.getMainLooper()).post(() -> l.onThumbnailLoaded(view, videoId));
            }
        }

        @Override
        public void release() {
            // After release, setVideo does nothing here, where the real loader throws.
            listener = null;
        }
    }
}
