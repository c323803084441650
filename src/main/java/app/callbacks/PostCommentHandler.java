/*
 * After a comment is saved, records a "commented" action for the post by calling sendPostAction
 * with the post id and the current user's contact number. That call is made only on a 200
 * "success" reply with statusDetails present. Its own reply and any failure are ignored.
 */
package app.callbacks;

import com.caltazo.ssp.PostCommentsActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class PostCommentHandler implements ResponseListener {

    public final PostCommentsActivity activity;

    public PostCommentHandler(PostCommentsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject json) {

        // getAsJsonObject returns null when the key is absent, so this check does the job of
        // has("statusDetails").
        if ( json.getAsJsonObject("statusDetails") != null ) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                SportsApiCalls.sendPostAction(activity.post.getPostId(),
                        activity.currentUser.getContactNo(), "commented", new ResponseListener() {
                            @Override
                            public void onFailure(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(JsonObject json) {

                            }
                        });
            }
        }
    }
}
