/*
 * Finishes a cricket match once its score is saved. Any reply to the score save first hides the
 * indicator; a 200 "success" reply then marks the match challenge "ended", stamps it with the
 * current time and sends it through saveChallenge. The screen shows a toast and finishes only when
 * that second reply is also a 200 "success". A failure of either request calls hide on the object
 * returned by one of the activity's static helpers.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class CricketSaveCallback implements ResponseListener{
    // Members
    public final UpdateD107CricketScoreActivity activity;

    // Constructor
    public CricketSaveCallback(UpdateD107CricketScoreActivity arg){
        this.activity=arg;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        // The indicator is hidden on any reply, before the challenge save starts.
        activity.dialogHelper.hide();
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                // The challenge is changed in place on the activity before saveChallenge, so those
                // fields stay set on the activity even if the save fails.
                activity.matchChallenge.setChallengeAction("ended");
                activity.matchChallenge.setModifiedOn(AppUtils.currentTimeMillis());

                SportsApiCalls.saveChallenge(activity.matchChallenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject statusObject) {
                        if(statusObject.has("statusDetails")){
                            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if(code==200&&status.equalsIgnoreCase("success")){
                                // The toast's context comes from a static helper on the activity
                                // rather than from a field.
                                Toast.makeText(UpdateD107CricketScoreActivity.getActivityContext(activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        UpdateD107CricketScoreActivity.getPresenter(activity).hide();
                    }
                });
            }
        }
    }
    @Override
    public void onFailure(Throwable throwable){
        // A failed score save never reaches saveChallenge, so the challenge keeps its earlier
        // action.
        UpdateD107CricketScoreActivity.getPresenterAlt(activity).hide();
    }
}
