/*
 * Opens ChallengeProfileActivity for the given challenge once the server confirms a join request
 * with code 200 and a "success" value. On any other response, or on failure, the user stays on
 * AllPageChallengeActivity with no feedback.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.caltazo.ssp.AllPageChallengeActivity;
import com.caltazo.ssp.ChallengeProfileActivity;

import app.network.callbacks.ResponseListener;

public class ChallengeJoinCallback implements ResponseListener {
    public final AllPageChallengeActivity activity;
    public final String challengeId;

    public ChallengeJoinCallback(AllPageChallengeActivity activity, String challengeId) {
        this.activity = activity;
        this.challengeId = challengeId;
    }

    @Override
    public void onFailure(Throwable ignored) {

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Intent intent = new Intent(activity, ChallengeProfileActivity.class);
                // Passes the id captured at construction under the "challengeId" extra key; the
                // reply itself carries no id that is used.
                intent.putExtra("challengeId", challengeId);
                activity.startActivity(intent);
            }
        }
    }
}
