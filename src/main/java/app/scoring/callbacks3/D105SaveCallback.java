/*
 * Ends a D105 challenge after its score card is saved. On a 200 "success" reply, the activity's
 * challenge is marked "ended" and given the current time as its modified time. It also gets the
 * winner id from the score card passed in, the dialog is hidden, and saveChallenge sends it. A
 * toast and finish follow only a success reply to that call. All other replies and failures
 * dismiss the dialog.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD105Activity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class D105SaveCallback implements ResponseListener {
    // Members
    public final UpdateD105Activity activity;
    /**
     * The score card's user id is taken as the winner; nothing else of it is read.
     */
    public final ScoreCardD105 scoreCard;

    // Constructor
    public D105SaveCallback(UpdateD105Activity arg1,ScoreCardD105 arg2){
        this.activity=arg1;
        this.scoreCard=arg2;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        // A reply without "statusDetails" or without success takes the indicator down, and the
        // screen stays open.
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                // Set before saveChallenge so the request carries it; the fields stay on the
                // activity if the request fails.
                activity.challenge.setChallengeWinnerId(scoreCard.getUserId());
                activity.dialogHelper.hide();

                SportsApiCalls.saveChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject statusObject) {

                        if(statusObject.has("statusDetails")){
                            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            // A reply to saveChallenge without success leaves the screen open and
                            // shows nothing.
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
                // Returning keeps the dismiss below for replies that failed the checks only.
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
