/*
 * Ends a volleyball match in two server steps on the activity's challenge32. A confirmed score
 * save marks it "ended", stamps its modified time, closes the progress helper and sends it with
 * SportsApiCalls.updateChallenge. A confirmed update then shows a "Match score saved" toast and
 * finishes the activity. The progress helper is closed on every path through both listeners.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class VolleyballSaveCallback implements ResponseListener {

    public final UpdateD107VolleyballScoreActivity activity;

    public VolleyballSaveCallback(final UpdateD107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.challenge32.setChallengeAction("ended");
                activity.challenge32.setModifiedOn(AppUtils.currentTimeMillis());
                // The helper is dismissed before the update is sent, so no progress indicator
                // shows while the update is pending.
                activity.dialogHelper.dismiss();
                SportsApiCalls.updateChallenge(activity.challenge32, new ResponseListener() {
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
                // The early return keeps the fall-through dismissal below from running a second
                // time.
                return;
            }
        }
        // Covers a missing statusDetails and any status other than code 200 with "success", such
        // as code 404.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
