/*
 * Listener for a comment request made from a buddy's profile. On a reply whose statusDetails
 * reports code 200 with "success", it redraws the post list and then sends a "commented" post
 * action for the given post. Any other reply changes nothing.
 */
package app.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.models.posts.Post;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * After a comment succeeds on a buddy's profile, refreshes the posts and records a "commented"
 * action.
 */
public class BuddiesPostCommentCallback implements ResponseListener {
    public final BuddiesProfileActivity activity;
    /**
     * Supplies the post id sent with the action; nothing else of the post is read here.
     */
    public final Post post;

    public BuddiesPostCommentCallback(BuddiesProfileActivity activity, Post post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // getAsJsonObject returns null when statusDetails is absent, so such replies fall through
        // without any change.
        if (jsonObject.getAsJsonObject("statusDetails") != null) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // The whole post list is refreshed, because no row position is known here.
                activity.postAdapter.notifyDataSetChanged();
                // The action is sent with the current user's contact number, and its outcome is
                // ignored.
                SportsApiCalls.sendPostAction(post.getPostId(), activity.currentUser.getContactNo(), "commented", new ResponseListener() {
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
     * Failures are dropped silently, so the comment may not appear and no error is shown.
     */
    @Override
    public void onFailure(Throwable ignored) {

    }
}
