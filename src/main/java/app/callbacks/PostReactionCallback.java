/*
 * Follows up a reaction on a post. On a 200 "success" status it refreshes the adapter rows from
 * the post's position onward. It then sends a "reacted" action for the post under the current
 * user's contact number. The follow-up call's result is ignored, as is a failure of the reaction
 * itself.
 */
package app.callbacks;

import com.caltazo.ssp.AllPagePostActivity;
import com.caltazo.ssp.models.posts.Post;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class PostReactionCallback implements ResponseListener {
    public final AllPagePostActivity.PostAdapter.PostViewHolder holder;
    public final int position;
    public final Post post;

    public PostReactionCallback(AllPagePostActivity.PostAdapter.PostViewHolder holder, int position, Post post) {
        this.holder = holder;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // getAsJsonObject returns null when statusDetails is absent, so a response without it
        // skips everything.
        if (jsonObject.getAsJsonObject("statusDetails") != null) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Rows from position onward are rebound, with the full posts list size passed as
                // the item count.
                holder.adapter.notifyItemRangeChanged(position, holder.adapter.activity.posts.size());
                SportsApiCalls.sendPostAction(post.getPostId(), holder.adapter.activity.currentUser.getContactNo(), "reacted", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
