/*
 * Handles the reply to a comment added in the single post view. When statusDetails is present and
 * reports 200 "success", the activity's post adapter is refreshed and a "commented" action is sent
 * for the activity's post under the current user's contact number.
 */
package app.callbacks;

import com.caltazo.ssp.PostViewActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.google.gson.JsonObject;

/**
 * After a comment is saved, refreshes the post and records a commented action for the current
 * user.
 */
public class PostViewCommentCallback implements ResponseListener {
    /**
     * Supplies the adapter to refresh, the post whose id is logged and the current user.
     */
    public final PostViewActivity activity;

    public PostViewCommentCallback(PostViewActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed comment request leaves the view unchanged and sends no action.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {
        // A reply without a statusDetails block ends the call with no refresh.
        if (jsonResponse.getAsJsonObject("statusDetails") != null) {
            int code = jsonResponse.getAsJsonObject("statusDetails")
                    .get("code")
                    .getAsInt();
            String value = jsonResponse.getAsJsonObject("statusDetails")
                    .get("value")
                    .getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The refresh comes before the action call so the list updates without waiting for
                // the second request.
                activity.postAdapter.notifyDataSetChanged();
                SportsApiCalls.sendPostAction(activity.post.getPostId(),
                        activity.currentUser.getContactNo(),
                        "commented",
                        new ResponseListener() {
                            // Both outcomes of the action request are dropped.
                            @Override
                            public void onFailure(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(JsonObject jsonResponse) {

                            }
                        });
            }
        }
    }
}
