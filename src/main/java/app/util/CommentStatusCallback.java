/*
 * Handles the server reply after a comment on a challenge. Only when statusDetails carries code
 * 200 and the value "success" in any case does it refresh the owner's whole feed list. It then
 * reports the "commented" status for the owner's challenge id and the current user's contact
 * number. Replies to that second call are dropped, as is any failure of either request.
 */
package app.util;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class CommentStatusCallback implements ResponseListener {
    public final ChallengeFeedController owner;

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without a statusDetails object does nothing: the list is not refreshed and no
        // status update is sent.
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                owner.feedViewHolder.notifyDataSetChanged();
                // The update is sent only after the refresh has been requested, and its empty
                // callback means a failed update goes unnoticed.
                SportsApiCalls.updateChallengeStatus(owner.challengeId, owner.currentUser.getContactNo(), "commented", new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {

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

    public CommentStatusCallback(ChallengeFeedController owner) {
        this.owner = owner;
    }
}
