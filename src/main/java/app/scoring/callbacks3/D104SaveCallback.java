/*
 * Closes out a D104 challenge once its score card is saved. A 200 "success" reply marks the
 * activity's challenge "ended", stamps it with the current time, sets the winner to the user id of
 * the score card given at construction, hides the dialog and sends the challenge through
 * saveChallenge. Only a successful reply to that request shows the toast and finishes the screen.
 * Any failure dismisses the dialog.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.d014.ScoreCardD104;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD104Activity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class D104SaveCallback implements ResponseListener {
    // Members
    public final UpdateD104Activity activity;
    /**
     * Score card whose user id becomes the challenge winner.
     */
    public final ScoreCardD104 scoreCard;

    // Constructor
    public D104SaveCallback(UpdateD104Activity arg,ScoreCardD104 arg2){
        this.activity=arg;
        this.scoreCard=arg2;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject) {
        // A reply without "statusDetails" or without success takes the indicator down, leaving
        // the screen open.
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                // All three fields are written before saveChallenge so they go out in the same
                // request; they stay on the activity even if it fails.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.challenge.setChallengeWinnerId(scoreCard.getUserId());
                activity.dialogHelper.hide();

                SportsApiCalls.saveChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject statusObject) {
                        if(statusObject.has("statusDetails")){
                            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            // If this check fails, the screen stays open with no message.
                            if(code==200&&status.equalsIgnoreCase("success")){
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable err) {
                        activity.dialogHelper.dismiss();
                    }
                });
                // Without this return, the dismiss below would also run after the save request is
                // sent.
                return;
            }
        }
        activity.dialogHelper.dismiss();
    }
    @Override
    public void onFailure(Throwable throwable){
        activity.dialogHelper.dismiss();
    }
}
