/*
 * Ends a table tennis match once the server confirms the end request. On code 200 with a "success"
 * value, the activity's challenge is marked "ended" with the current time as its modified time.
 * The dialog is then closed and the challenge is sent through SportsApiCalls.updateChallenge. A
 * success reply to that update shows "Match score saved" and finishes the activity. Any other
 * reply, including one without "statusDetails", and any failure just close the dialog.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class TableTennisEndMatchCallback implements ResponseListener {
    public final UpdateD107TableTennisScoreActivity activity;

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.dismiss();
                SportsApiCalls.updateChallenge(activity.challenge, new ResponseListener() {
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
                // The return skips the dismiss below, which already ran before the update started.
                return;
            }
        }
        // Reached when the status is missing or its code or value is not a success.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    /**
     * Takes the activity whose challenge, context, dialog helper and finish are used by both the
     * end reply and the update reply.
     */
    public TableTennisEndMatchCallback(UpdateD107TableTennisScoreActivity activity) {
        this.activity = activity;
    }
}
