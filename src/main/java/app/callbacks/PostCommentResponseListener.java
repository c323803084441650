/*
 * Reacts to a comment being posted on a post in AllPagePostActivity. When statusDetails shows code
 * 200 and "success", it redraws the post list. It then reports a "commented" action for the post
 * and the current user's contact number through SportsApiCalls.sendPostAction, whose reply is
 * ignored.
 */
package app.callbacks;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.caltazo.ssp.AllPagePostActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.gson.JsonObject;

public class PostCommentResponseListener implements ResponseListener {

    public final AllPagePostActivity activity;
    public final Post post;

    @Override
    public void onSuccess(JsonObject response) {
        // statusDetails is checked for presence first, so a reply without it is ignored instead of
        // throwing.
        if(response.getAsJsonObject("statusDetails")!=null){
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                activity.postAdapter.notifyDataSetChanged();
                // The follow-up listener does nothing on either outcome, so a failed action report
                // has no effect on screen.
                SportsApiCalls.sendPostAction(post.getPostId(), activity.currentUser.getContactNo(), "commented", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
            }
        }

    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    public PostCommentResponseListener(AllPagePostActivity activity, Post post){
        this.activity = activity;
        this.post = post;
    }
}
