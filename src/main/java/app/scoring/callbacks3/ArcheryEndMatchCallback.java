/*
 * Handles the reply to an archery end-of-match request. A success status means code 200 and a
 * "success" value compared without case. On that status, the activity's challenge is marked as
 * ended with a fresh modified time, the progress dialog is closed, and the challenge is saved
 * through SportsApiCalls.saveChallenge. Only a success reply to that save shows "Match score
 * saved" and finishes the activity. The callback reads and writes the activity's public challenge
 * and dialogHelper fields, so it must be built with the activity whose challenge is being ended.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class ArcheryEndMatchCallback implements ResponseListener {
    public final UpdateD107ArcheryScoringActivity activity;

    public ArcheryEndMatchCallback(UpdateD107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                // The challenge is changed in memory before the save, so the save call sends the
                // "ended" action and the new modified time.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.dismiss();
                SportsApiCalls.saveChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code")
                                    .getAsInt();
                            String value = result.getAsJsonObject("statusDetails")
                                    .get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")){
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        activity.dialogHelper.dismiss();
                    }
                });
            } else {
                // A reply whose status is not 200 with "success" only closes the dialog, and the
                // challenge keeps its previous action.
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
