/*
 * Once a YouTube thumbnail view has its loader, points the loader at the post's YouTube id.
 * Thumbnail events are handed to the supplied listener, wrapped in ReleasingThumbnailListener
 * together with the loader. A failed initialization does nothing, so no thumbnail is requested.
 */
package app.callbacks;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.caltazo.ssp.AllPostActivity;
import com.caltazo.ssp.models.posts.Post;
import app.util.ReleasingThumbnailListener;


/**
 * Implementation of the listener used to initialize the YouTube thumbnail loader within the
 * list of posts
 */
public class YoutubeThumbnailInitListener implements YouTubeThumbnailView.OnInitializedListener {

  public final Post post;
  public final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;

  public YoutubeThumbnailInitListener(AllPostActivity.PostAdapter adapter, Post post,
      YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
    this.post = post;
    this.listener = listener;
  }

  @Override
  public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
    String url = post.getYoutubeId();
    YouTubeThumbnailLoader loaderImpl = loader;
    // The video id is passed to the loader unchanged from the post.
    loaderImpl.setVideo(url);
    // The wrapper receives the same loader alongside the caller's listener.
    loaderImpl.setOnThumbnailLoadedListener(new ReleasingThumbnailListener(loaderImpl, listener));
  }

  @Override
  public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
    // ignore
  }
}
