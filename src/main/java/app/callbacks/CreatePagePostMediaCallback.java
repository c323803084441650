package app.callbacks;

import com.caltazo.ssp.CreatePagePostActivity;

import app.api.upload.StringListener;

/**
 * Callback implementation that is called upon publishing a post in a page with a media attachment
 */
public class CreatePagePostMediaCallback implements StringListener {

  public final CreatePagePostActivity activity;

  public CreatePagePostMediaCallback(CreatePagePostActivity activity) {
    this.activity = activity;
  }

  /**
   * Turns the post into an image post: clears the YouTube id, sets the media type and uses the
   * upload result as the media URL, then publishes.
   */
  @Override
  public void onSuccess(String result) {
    activity.post.setYoutubeId(null);
    activity.post.setMediaType("image");
    activity.post.setMediaUrl(result);
    activity.publishPagePost();
  }

  @Override
  public void onError(Throwable error) {
    // A failed upload ends publishing right away, passing true.
    activity.onPublishFinished(true);
  }
}
