/*
 * Handles the reply to ending a tennis match. On success it marks the activity's challenge as
 * ended with a fresh modified time, hides the dialog and sends the challenge through
 * SportsApiCalls.updateDemoChallenge. The nested listener shows a toast and finishes the activity
 * when the update succeeds, and hides the dialog when it fails. A first reply that is not a
 * success, or a failed first request, also hides the dialog.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class TennisEndMatchCallback implements ResponseListener {

    public final DUpdateD107TennisScoreActivity activity;

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // The challenge fields are set before the update so the request carries the ended
                // action and the new timestamp.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.hide();
                SportsApiCalls.updateDemoChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && status.equalsIgnoreCase("success")) {
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        activity.dialogHelper.hide();
                    }
                });
                // Returning avoids the second hide below, since the dialog was hidden before the
                // update began.
                return;
            }
        }
        activity.dialogHelper.hide();
    }

    public TennisEndMatchCallback(DUpdateD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.hide();
    }
}
