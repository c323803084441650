/*
 * Handles the response to posting a comment. On a 200/success status it refreshes the whole feed
 * list through holder.feedAdapter, then reports a commented action for the post under the current
 * user's contact number. The result of that follow-up action is ignored, as are failures of the
 * comment request itself. A response without statusDetails does nothing.
 */
package app.util;

import com.caltazo.ssp.models.posts.Post;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class CommentPostCallback implements ResponseListener {
    public final NewFeedActions holder;
    public final Post post;

    public CommentPostCallback(NewFeedActions holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.getAsJsonObject("statusDetails") != null) {
            final int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String v = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && v.equalsIgnoreCase("success")) {
                holder.feedAdapter.notifyDataSetChanged();
                SportsApiCalls.sendPostAction(post.getPostId(), holder.currentUser.getContactNo(), "commented", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject success) {}

                    @Override
                    public void onFailure(Throwable throwable) {}
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {}
}
