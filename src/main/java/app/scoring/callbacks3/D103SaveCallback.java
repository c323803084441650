/*
 * Completes a D103 challenge after its score card is saved. On a 200 "success" reply it marks
 * challenge20 "ended", stamps the current time, records the score card's user id as winner, hides
 * the dialog and sends the challenge with saveChallenge. The screen finishes with a toast only
 * when that request also succeeds. Every other outcome of either request dismisses the dialog and
 * keeps the screen open.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD103Activity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class D103SaveCallback implements ResponseListener {
    // Members
    public final UpdateD103Activity activity;
    public final ScoreCardD103 scoreCard;

    // Constructor
    public D103SaveCallback(UpdateD103Activity arg,ScoreCardD103 arg2){
        this.activity=arg;
        this.scoreCard=arg2;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject) {
        // A reply without "statusDetails" or without success closes the loading dialog, and the
        // screen stays open.
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                activity.challenge20.setChallengeAction("ended");
                activity.challenge20.setModifiedOn(AppUtils.currentTimeMillis());
                // The winner is the user id of the score card given to the constructor, not a
                // value read from the reply.
                activity.challenge20.setChallengeWinnerId(scoreCard.getUserId());
                activity.dialogHelper.hide();

                SportsApiCalls.saveChallenge(activity.challenge20, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject statusObject) {
                        if(statusObject.has("statusDetails")){
                            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            // An inner reply without a 200 "success" leaves the screen open with
                            // no toast.
                            if(code==200&&status.equalsIgnoreCase("success")){
                                Toast.makeText(UpdateD103Activity.getActivityContext(activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable err) {
                        activity.dialogHelper.dismiss();
                    }
                });
                // Returning here skips the dismiss below, which is meant only for replies that
                // failed the checks.
                return;
            }
        }
        activity.dialogHelper.dismiss();
    }
    @Override
    public void onFailure(Throwable err){
        activity.dialogHelper.dismiss();
    }
}
