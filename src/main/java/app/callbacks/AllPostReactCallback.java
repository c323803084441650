/*
 * Handles the server reply to a reaction on a post in the all-posts list. On success it refreshes
 * the list rows from the reacted post onward, then reports a reacted action for that post and the
 * current user's contact number. The holder, position and post are captured at construction, so
 * the reply can be tied back to the row it came from.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.AllPostActivity;
import com.caltazo.ssp.models.posts.Post;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class AllPostReactCallback implements ResponseListener {
    public final AllPostActivity.PostAdapter.PostViewHolder holder;
    public final int position;
    public final Post post;

    public AllPostReactCallback(AllPostActivity.PostAdapter.PostViewHolder holder, int position, Post post) {
        this.holder = holder;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.getAsJsonObject("statusDetails") != null) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                // Marks rows as changed starting at position, with the full list size as the
                // count. For example, position 3 in a list of 10 posts gives start 3 and count 10.
                holder.adapter.notifyItemRangeChanged(position, holder.adapter.posts.size());
                //send action
                SportsApiCalls.sendPostAction(post.getPostId(), holder.adapter.activity.currentUser.getContactNo(), "reacted", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {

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
}
