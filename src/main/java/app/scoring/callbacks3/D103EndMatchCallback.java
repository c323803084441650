/*
 * After an end-match reply for UpdateD103Activity reports code 200 and "success", calls
 * SportsApiCalls.fetchChallengeStatus with the challenge id and then reloads the scores. The
 * listener for that call has empty bodies, so its reply is not used. loadScores runs right after
 * the call is started, without waiting for it to answer. Failed calls and other statuses change
 * nothing.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD103Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class D103EndMatchCallback implements ResponseListener {
    public final UpdateD103Activity activity;

    public D103EndMatchCallback(UpdateD103Activity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                SportsApiCalls.fetchChallengeStatus(activity.challenge.getChallengeId(), new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(JsonObject response) {

                    }
                });
                activity.loadScores();
            }
        }
    }
}
