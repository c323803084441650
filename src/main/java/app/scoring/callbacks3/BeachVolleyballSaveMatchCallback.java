/*
 * Ends a beach volleyball match in two server steps. Once the score save reports code 200 and
 * "success", it marks activity.challenge23 as "ended" with the current time, closes the progress
 * dialog and sends the challenge through SportsApiCalls.updateChallenge. Only when that second
 * call also succeeds does it show "Match score saved" and finish the activity. Any other first
 * status, or a failed call at either step, dismisses activity.dialogHelper; a first reply without
 * statusDetails leaves the dialog as it is.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class BeachVolleyballSaveMatchCallback implements ResponseListener {
    public final UpdateD107BeachVolleyballScoreActivity activity;

    public BeachVolleyballSaveMatchCallback(UpdateD107BeachVolleyballScoreActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // The challenge object is changed in place before it is sent, so the activity
                // holds the ended state even if the update call fails.
                activity.challenge23.setChallengeAction("ended");
                activity.challenge23.setModifiedOn(AppUtils.currentTimeMillis());
                // The dialog closes before the second request starts, so no progress is shown
                // while the challenge update runs.
                activity.dialogHelper.dismiss();
                SportsApiCalls.updateChallenge(activity.challenge23, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        activity.dialogHelper.dismiss();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            // finish() is reached only when this inner reply is also code 200 with
                            // "success"; otherwise the activity stays open with its dialog already
                            // closed.
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }
                });
            } else {
                activity.dialogHelper.dismiss();
            }
        }
    }
}
