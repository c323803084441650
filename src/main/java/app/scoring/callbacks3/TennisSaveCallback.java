/*
 * Ends a tennis match in two server steps. A confirmed score save marks the activity's challenge
 * "ended" with a new modified time, closes the progress helper and sends the challenge through
 * SportsApiCalls.updateChallenge. A confirmed update shows a "Match score saved" toast and
 * finishes the activity. The progress helper is closed on every path.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class TennisSaveCallback implements ResponseListener {

    public final UpdateD107TennisScoreActivity activity;

    public TennisSaveCallback(final UpdateD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.dismiss();
                // The challenge is changed in place, so the activity keeps it as "ended" even if
                // this update fails.
                SportsApiCalls.updateChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && message.equalsIgnoreCase("success")) {
                                Toast.makeText(
                                        activity.context,
                                        "Match score saved",
                                        Toast.LENGTH_SHORT
                                ).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        activity.dialogHelper.dismiss();
                    }
                });
                // Returning here skips the dismissal below, which already happened before the
                // update was sent.
                return;
            }
        }
        // Reached when statusDetails is missing or is not code 200 with "success", for example
        // code 500 or a value of "failed".
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
