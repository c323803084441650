/*
 * After a reaction request on a buddy's post succeeds, refreshes the adapter rows from the reacted
 * post onward. It then reports a "reacted" post action for the current user through
 * SportsApiCalls.sendPostAction and ignores that second call's result. A failed or non-success
 * reaction request changes nothing.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class BuddiesPostReactionCallback implements ResponseListener {
    public final BuddiesProfileActivity.PostAdapter adapter;
    public final int position;
    public final Post post;

    public BuddiesPostReactionCallback(BuddiesProfileActivity.PostAdapter adapter, int position, Post post) {
        this.adapter = adapter;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.getAsJsonObject("statusDetails") != null) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // Passes the full list size as the item count, so every row from position onward
                // is covered by the change notification.
                adapter.notifyItemRangeChanged(position, adapter.posts.size());
                // The follow-up uses the post's id and the current user's contact number from the
                // adapter's activity. Its listener discards both outcomes.
                SportsApiCalls.sendPostAction(post.getPostId(), adapter.activity.currentUser.getContactNo(), "reacted", new ResponseListener() {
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
    public void onFailure(Throwable ignored) {

    }
}
