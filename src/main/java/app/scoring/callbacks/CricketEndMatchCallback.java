/*
 * Handles the reply to ending a cricket match. On success it marks the activity's challenge10 as
 * ended with a fresh modified time and sends it through SportsApiCalls.updateDemoChallenge. The
 * nested listener shows a short toast and finishes the activity when that update succeeds, and
 * hides the dialog when it fails. At both stages success means statusDetails with code 200 and a
 * value of "success", ignoring case.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class CricketEndMatchCallback implements ResponseListener {

    public final DUpdateD107CricketScoreActivity activity;

    public CricketEndMatchCallback(DUpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Progress is hidden on any reply, and is not shown for the update below.
        activity.dialogHelper.hide();
        // Replies without statusDetails, or with another code or value, stop here after the dialog
        // was already hidden above.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // The challenge must be updated before the call so the request carries the ended
                // action and the new timestamp.
                activity.challenge10.setChallengeAction("ended");
                activity.challenge10.setModifiedOn(AppUtils.currentTimeMillis());
                SportsApiCalls.updateDemoChallenge(activity.challenge10, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && status.equalsIgnoreCase("success")) {
                                // The toast context comes from the activity's static contextOf
                                // helper.
                                Toast.makeText(DUpdateD107CricketScoreActivity.contextOf(activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        activity.dialogHelper.hide();
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.hide();
    }
}
