/*
 * Applies a follow or unfollow result to a PageProfileActivity once the server confirms it. Only a
 * reply whose statusDetails has code 200 and value "success" (any case) changes anything. It then
 * stores the requested state, refreshes the follow button, moves the follower count by one and
 * recomputes the more-options visibility. Failures are ignored.
 */
package com.caltazo.ssp;

import android.view.View;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class FollowStatusCallback implements ResponseListener {
    public final boolean following;
    public final PageProfileActivity pageActivity;

    public FollowStatusCallback(PageProfileActivity pageProfileActivity, boolean status) {
        pageActivity = pageProfileActivity;
        following = status;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && status.equalsIgnoreCase("success")) {
                pageActivity.isFollowed = following;
                PageProfileActivity.updateFollowButton(pageActivity, following, true);

                if (following) {
                    pageActivity.followersCount++;
                } else {
                    pageActivity.followersCount--;
                }
                // More-options depends on both flags, so it is recomputed only after isFollowed
                // has been updated.
                pageActivity._moreOption.setVisibility(pageActivity.isLiked || pageActivity.isFollowed ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
