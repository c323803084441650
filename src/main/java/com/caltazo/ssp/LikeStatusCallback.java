/*
 * Applies a like or unlike result to a PageProfileActivity after a reply whose statusDetails has
 * code 200 and value "success" (any case). It records the new state, refreshes the like button and
 * rewrites the like-details line. It then moves likeCount by one and recomputes more-options
 * visibility. Failures are ignored.
 */
package com.caltazo.ssp;

import android.view.View;

import app.util.AppUtils;
import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class LikeStatusCallback implements ResponseListener {
    public final PageProfileActivity pageActivity;
    public final boolean liked;

    public LikeStatusCallback(PageProfileActivity pageProfileActivity, boolean liked) {
        pageActivity = pageProfileActivity;
        this.liked = liked;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && status.equalsIgnoreCase("success")) {
                pageActivity.isLiked = liked;
                PageProfileActivity.updateLikeButton(pageActivity, liked);

                if (liked) {
                    // The text counts the other likers before likeCount is incremented. With
                    // likeCount 3 it reads the user's capitalized name followed by "and 3 other
                    // like this page.", and the count then becomes 4.
                    if (pageActivity.likeCount == 0) {
                        PageProfileActivity.showLikeDetails(pageActivity, AppUtils.capitalizeWords(pageActivity.currentUser.getName()) + " like this page.", null);
                    } else {
                        PageProfileActivity.showLikeDetails(pageActivity, AppUtils.capitalizeWords(pageActivity.currentUser.getName()) + " and " + pageActivity.likeCount + " other like this page.", null);
                    }
                    pageActivity.likeCount++;
                } else {
                    // A count of 1 means the current user was the only liker, so the details row
                    // is hidden. Otherwise the stored likeMessage is shown again. In both cases
                    // the count then drops by one.
                    if (pageActivity.likeCount == 1)
                        pageActivity._likeDetail_rl.setVisibility(View.GONE);
                    else
                        PageProfileActivity.showLikeDetails(pageActivity, pageActivity.likeMessage, null);
                    pageActivity.likeCount--;
                }

                pageActivity._moreOption.setVisibility(pageActivity.isLiked || pageActivity.isFollowed ? View.VISIBLE : View.GONE);

            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
