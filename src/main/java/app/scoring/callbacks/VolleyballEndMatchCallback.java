/*
 * Handles the reply to ending a volleyball match. On success the activity's challenge is marked
 * ended with a fresh modified time, the dialog is hidden and the challenge is sent through
 * SportsApiCalls.updateDemoChallenge. Its nested listener toasts and finishes the activity on a
 * successful update and hides the dialog if the update fails. A non-success first reply or a
 * failed first request hides the dialog instead.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class VolleyballEndMatchCallback implements ResponseListener {

    public final DUpdateD107VolleyballScoreActivity activity;

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // Both fields are set before the call so the update request carries them.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.hide();
                SportsApiCalls.updateDemoChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            // A non-success update reply does nothing, leaving the activity open.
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
                // Returning skips the hide at the end, which covers only the non-success path.
                return;
            }
        }
        activity.dialogHelper.hide();
    }

    public VolleyballEndMatchCallback(DUpdateD107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.hide();
    }
}
