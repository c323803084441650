/*
 * Wraps another thumbnail listener so that its YouTubeThumbnailLoader is released after one
 * result. Both callbacks forward to the wrapped listener first and release the loader second.
 */
package app.util;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * Hands a thumbnail result to the given listener, then releases the loader that produced it.
 */
public class ReleasingThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    public final YouTubeThumbnailLoader loader;
    public final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;

    public ReleasingThumbnailListener(YouTubeThumbnailLoader loader, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        // The wrapped listener runs before release, so it handles the result while the loader is
        // still active. After either callback the loader is released and not reused here.
        listener.onThumbnailLoaded(view, videoId);
        loader.release();
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {
        listener.onThumbnailError(view, reason);
        loader.release();
    }
}
