/*
 * Handles the result of a page post's video upload. On success it stores the returned URL as the
 * post's video media, sets a random view base from randomInRange(1, 25), clears the YouTube id and
 * publishes the post. On error it ends publishing with true passed.
 */
package app.callbacks;

import com.caltazo.ssp.CreatePagePostActivity;

import app.api.upload.StringListener;
import app.util.AppUtils;

public class CreatePagePostCallback implements StringListener {
    public final CreatePagePostActivity activity;

    public CreatePagePostCallback(CreatePagePostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String urlString) {
        activity.post.setVideoRandomCount(AppUtils.randomInRange(1, 25));
        activity.post.setMediaType("video");
        activity.post.setMediaUrl(urlString);
        activity.post.setYoutubeId(null);
        activity.publishPagePost();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.onPublishFinished(true);
    }
}
