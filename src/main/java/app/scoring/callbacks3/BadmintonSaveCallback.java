/*
 * Ends a badminton match in two server steps. When the score save is confirmed, the activity's
 * currentChallenge is marked "ended" with a fresh modified time and sent with
 * SportsApiCalls.updateChallenge. When that update is confirmed too, a "Match score saved" toast
 * is shown and the activity finishes. The progress helper is dismissed after the first
 * confirmation and on either transport failure.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BadmintonScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class BadmintonSaveCallback implements ResponseListener {

    public final UpdateD107BadmintonScoreActivity activity;

    public BadmintonSaveCallback(final UpdateD107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // The challenge object is changed in place before it is sent, so it stays marked
                // "ended" in the activity even if the later update fails.
                activity.currentChallenge.setChallengeAction("ended");
                activity.currentChallenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.dismiss();
                SportsApiCalls.updateChallenge(activity.currentChallenge, new ResponseListener() {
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
        activity.dialogHelper.dismiss();
    }
}
