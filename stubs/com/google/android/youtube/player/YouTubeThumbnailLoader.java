/* Stand-in for the YouTube Android Player API (no registry serves it): only the members the app calls. Nothing is fetched from YouTube. */
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
    enum ErrorReason { INTERNAL_ERROR, NETWORK_ERROR, UNKNOWN, NOT_PLAYABLE }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void setVideo(String videoId);

    void release();
}
