/*
 * Handles the reply to a reaction on a post. On code 200 with value "success" it refreshes the
 * feed list, then reports a "reacted" action for the presenter's current post and the user's
 * contact number.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class PostReactionCallback implements ResponseListener {
    public final NewFeedActions presenter;

    public PostReactionCallback(NewFeedActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonObject resObj) {
        if (resObj.getAsJsonObject("statusDetails") != null) {
            int code = resObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = resObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && status.equalsIgnoreCase("success")) {
                presenter.feedAdapter.notifyDataSetChanged();
                // The post id is read from presenter.post at reply time, so it must still be the
                // post that was reacted to.
                SportsApiCalls.sendPostAction(presenter.post.getPostId(), presenter.currentUser.getContactNo(), "reacted", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject resObj) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
