/*
 * Video counterpart of the image upload callback. On success it fills the activity's post with the
 * uploaded video URL, media type "video", no YouTube id and a "user" source, then submits it
 * through createPost with CreatePostCallback. Errors are logged and reported through
 * showProcessingError.
 */
package app.callbacks;

import android.util.Log;

import com.caltazo.ssp.CreatePostActivity;

import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;
import app.util.AppUtils;

public class CreatePostVideoHandler implements StringListener {

    public final CreatePostActivity activity;

    public CreatePostVideoHandler(CreatePostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String downloadUrl) {

        Log.i("downloadUrl", "" + downloadUrl);
        // Only video posts get this random count, drawn by randomInRange with bounds 1 and 25.
        activity.post.setVideoRandomCount( AppUtils.randomInRange(1, 25) );
        activity.post.setMediaType("video");
        activity.post.setMediaUrl(downloadUrl);
        activity.post.setYoutubeId(null);
        activity.post.setPostFrom("user");
        SportsApiCalls.createPost(activity.post, new CreatePostCallback(activity));
    }

    @Override
    public void onError(Throwable throwable) {

        Log.i("throwableError", "" + throwable.getMessage());
        activity.showProcessingError( true );
    }
}
