/*
 * Handles the reply to ending a DUpdateD104Activity challenge. On success it marks the activity's
 * current challenge as ended, stamps the modified time, sets the winner from the given scorecard's
 * user id, hides the progress dialog and passes the challenge to the activity's saveChallenge. The
 * nested listener toasts and finishes the activity once the save succeeds. Every path that does
 * not start the save dismisses the dialog.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.models.scores.challenge.d014.ScoreCardD104;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD104Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

public class D104EndMatchCallback implements ResponseListener {

    public final DUpdateD104Activity activity;
    /**
     * Scorecard supplied by the caller; only its user id is read, to become the challenge winner.
     */
    public final ScoreCardD104 scoreCard;

    public D104EndMatchCallback(DUpdateD104Activity activity, ScoreCardD104 scoreCard) {
        this.activity = activity;
        this.scoreCard = scoreCard;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.currentChallenge.setChallengeAction("ended");
                activity.currentChallenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.currentChallenge.setChallengeWinnerId(scoreCard.getUserId());
                activity.dialogHelper.hide();
                activity.saveChallenge(activity.currentChallenge, new ResponseListener() {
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
                        activity.dialogHelper.dismiss();
                    }
                });
                // Returning here skips the dismiss below, since the dialog was already hidden
                // before the save started.
                return;
            }
        }
        // Reached when statusDetails is missing or reports anything other than code 200 with
        // "success".
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.dismiss();
    }
}
