/*
 * Follows up on a comment posted to a post on the page profile screen. On a 200 "success" status
 * it redraws the whole post list through notifyDataSetChanged. It then records a "commented"
 * action for the post by the current user. The reply to that action and any failure are both
 * ignored.
 */
package app.callbacks;

import com.caltazo.ssp.PageProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class PagePostCommentCallback implements ResponseListener{
        public final PageProfileActivity activity;
        public final Post post;
        public PagePostCommentCallback(final PageProfileActivity activity, final Post post) {
            this.activity = activity;
            this.post = post;
        }
        @Override
        public void onFailure(Throwable throwable) {

        }
        @Override
        public void onSuccess(JsonObject jsonObject) {
            // A reply without "statusDetails" is ignored.
            if(jsonObject.getAsJsonObject("statusDetails")!=null){
                int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                if(code==200&&value.equalsIgnoreCase("success")){
                    // The whole list is redrawn rather than only the post's row.
                    activity.postAdapter.notifyDataSetChanged();
                    // The action is sent only after the comment succeeded, so a failed comment
                    // records no action.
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
