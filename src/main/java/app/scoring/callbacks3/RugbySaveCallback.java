/*
 * Ends a rugby match after its score save. A 200 "success" reply marks challenge13 "ended", stamps
 * the current time, hides the indicator and sends it with updateChallenge; a success reply to that
 * call shows a toast and finishes the screen. Every other reply and every failure of either call
 * hides the indicator and leaves the screen open.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107RugbyScoringActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class RugbySaveCallback implements ResponseListener {
    // Members
    public final UpdateD107RugbyScoringActivity activity;

    // Constructor
    public RugbySaveCallback(UpdateD107RugbyScoringActivity arg){
        this.activity=arg;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                // challenge13 is changed in place before updateChallenge so the request carries
                // the new fields; they remain on the activity if the call fails.
                activity.challenge13.setChallengeAction("ended");
                activity.challenge13.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.hide();

                SportsApiCalls.updateChallenge(activity.challenge13, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject statusObject) {
                        if(statusObject.has("statusDetails")){
                            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            // A reply without a 200 "success" keeps the screen open with no toast.
                            if(code==200&&status.equalsIgnoreCase("success")){
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable err) {
                        activity.dialogHelper.hide();
                    }
                });
                // The return keeps the hide below from running again once the update request is
                // sent.
                return;
            }
        }
        activity.dialogHelper.hide();
    }
    @Override
    public void onFailure(Throwable err){
        activity.dialogHelper.hide();
    }
}
