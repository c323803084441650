/*
 * Follows up on a comment on the all-posts screen. After a 200 "success" reply, it redraws the
 * whole post list and sends a "commented" action for the post by the current user. The outcome of
 * that second call is ignored, and a failure of the comment itself does nothing.
 */
package app.callbacks;

import com.caltazo.ssp.AllPostActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class PostCommentCallback implements ResponseListener {

        public final AllPostActivity activity;
        public final Post post;
        public PostCommentCallback(final AllPostActivity activity, final Post post) {
            this.activity = activity;
            this.post = post;
        }

        @Override
        public void onFailure(Throwable throwable) {}

        @Override
        public void onSuccess(JsonObject jsonObject) {
            // getAsJsonObject gives null for a missing key, and then the reply is ignored.
            if(jsonObject.getAsJsonObject("statusDetails")!=null){
                int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                if(code==200&&value.equalsIgnoreCase("success")){
                    activity.postAdapter.notifyDataSetChanged();
                    // The second request is made only after the comment is confirmed, so no action
                    // is recorded for a rejected comment.
                    SportsApiCalls.sendPostAction(post.getPostId(),activity.currentUser.getContactNo(),"commented", new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {                            }
                        @Override
                        public void onFailure(Throwable throwable) {                            }
                    });
                }
            }
        }
    }
