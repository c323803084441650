/*
 * Handles the reply to a reaction in the post view's adapter. On a 200 "success" status it
 * refreshes rows from the given position and sends a "reacted" action for the activity's post
 * under the current user's contact number.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.PostViewActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * After a reaction succeeds, refreshes the affected rows and records a "reacted" post action.
 */
public class PostViewReactionCallback implements ResponseListener {
    /**
     * Gives access to the posts list for the refresh and, through its activity, to the post and
     * the current user.
     */
    public final PostViewActivity.PostAdapter adapter;
    /**
     * Adapter position where the refresh starts.
     */
    public final int position;

    public PostViewReactionCallback(PostViewActivity.PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The status block is checked for presence first. A missing block means nothing happens.
        if (jsonObject.getAsJsonObject("statusDetails") != null) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // A 200 code with a value other than "success", ignoring case, is treated the same as
            // a failure.
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // Refreshes from this position with a count equal to the whole list size, which
                // covers every row from here on.
                adapter.notifyItemRangeChanged(position, adapter.posts.size());
                // The action is logged against the activity's post, not a post at this position,
                // and its result is ignored.
                SportsApiCalls.sendPostAction(adapter.activity.post.getPostId(), adapter.activity.currentUser.getContactNo(), "reacted", new ResponseListener() {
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

    /**
     * A failed reaction request refreshes nothing and sends no action.
     */
    @Override
    public void onFailure(Throwable ignored) {

    }
}
