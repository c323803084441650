/*
 * Ends a kabaddi match after its score save. A 200 "success" reply marks the match challenge
 * "ended", stamps the current time, hides the indicator and sends the challenge through
 * updateChallenge. The screen shows a toast and finishes only when that call also returns success.
 * Other replies hide the indicator, and a failure of either call calls hide on an object returned
 * by one of the activity's static helpers.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107KabaddiScoringActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class KabaddiSaveCallback implements ResponseListener{
    // Members
    public final UpdateD107KabaddiScoringActivity activity;

    // Constructor
    public KabaddiSaveCallback(UpdateD107KabaddiScoringActivity arg){
        this.activity=arg;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject) {
        // A reply without "statusDetails" or without success hides the progress indicator, and the
        // screen stays open.
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                // The challenge is changed in place before updateChallenge, so the activity keeps
                // the ended state even if that call fails.
                activity.matchChallenge.setChallengeAction("ended");
                activity.matchChallenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.hide();

                SportsApiCalls.updateChallenge(activity.matchChallenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject statusObject) {
                        if(statusObject.has("statusDetails")){
                            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if(code==200&&status.equalsIgnoreCase("success")){
                                // The toast's context comes from a static helper on the activity.
                                Toast.makeText(UpdateD107KabaddiScoringActivity.getContext(activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable err) {
                        UpdateD107KabaddiScoringActivity.getPresenter(activity).hide();
                    }
                });
                // The return stops the hide below from running a second time after the update
                // request is sent.
                return;
            }
        }
        activity.dialogHelper.hide();
    }
    @Override
    public void onFailure(Throwable err){
        // A failed score save never reaches updateChallenge, so the challenge keeps its earlier
        // action.
        UpdateD107KabaddiScoringActivity.getPresenterSecondary(activity).hide();
    }
}
