/*
 * Handles the reply to ending a DUpdateD105Activity challenge. On success it marks the activity's
 * challenge as ended, stamps the modified time, records the scorecard's user id as winner, hides
 * the progress dialog and sends the challenge through SportsApiCalls.updateDemoChallenge. The
 * nested listener shows a toast and finishes the activity when that update succeeds, or dismisses
 * the dialog if it fails. A non-success first reply or a failed first request also dismisses the
 * dialog.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD105Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class D105EndMatchCallback implements ResponseListener {

    public final DUpdateD105Activity activity;
    /**
     * Supplies the winner id; no other part of the scorecard is used here.
     */
    public final ScoreCardD105 scoreCard;

    public D105EndMatchCallback(DUpdateD105Activity activity, ScoreCardD105 scoreCard) {
        this.activity = activity;
        this.scoreCard = scoreCard;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // Changing the shared challenge before the call means the update sends the ended
                // action, the new time and the winner together.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.challenge.setChallengeWinnerId(scoreCard.getUserId());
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
                        activity.dialogHelper.dismiss();
                    }
                });
                // Returning keeps the dismiss below from running after the dialog was already
                // hidden.
                return;
            }
        }
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.dismiss();
    }
}
