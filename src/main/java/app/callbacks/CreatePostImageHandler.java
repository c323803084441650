/*
 * After an image upload, marks the activity's post as a "user" image post at the returned URL and
 * clears any YouTube id. It then submits the post with createPost, handing the reply to
 * CreatePostCallback. An upload error is logged, and the activity shows its processing error.
 */
package app.callbacks;

import android.util.Log;

import com.caltazo.ssp.CreatePostActivity;

import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;

public class CreatePostImageHandler implements StringListener {

    public final CreatePostActivity activity;

    public CreatePostImageHandler(CreatePostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String downloadUrl) {

        activity.post.setYoutubeId(null);
        activity.post.setMediaType("image");
        activity.post.setMediaUrl(downloadUrl);
        activity.post.setPostFrom("user");
        SportsApiCalls.createPost(activity.post, new CreatePostCallback(activity));
    }

    @Override
    public void onError(Throwable throwable) {

        Log.i("throwableError", "" + throwable.getMessage());
        activity.showProcessingError( true );
    }
}
