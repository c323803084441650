/*
 * Ends a gully cricket match in two server steps. A confirmed score save marks the activity's
 * challenge "ended", stamps its modified time and sends it with SportsApiCalls.updateChallenge. A
 * confirmed update then shows a "Match score saved" toast and finishes the activity.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class GullyCricketSaveCallback implements ResponseListener {

    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketSaveCallback(final UpdateD107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The progress indicator is dismissed on any reply, before the follow-up update.
        activity.dialogHelper.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // The challenge is changed in place, so it stays "ended" in the activity even when
                // the follow-up update fails or is not confirmed.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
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
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed save request only closes the progress helper, and the challenge stays
        // unchanged.
        activity.dialogHelper.dismiss();
    }
}
