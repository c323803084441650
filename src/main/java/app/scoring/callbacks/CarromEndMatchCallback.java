/*
 * Handles the reply to ending a carrom match. A successful reply marks the activity's current
 * challenge as ended, gives it a fresh modified time, hides the progress dialog and hands the
 * challenge to the activity's saveChallenge with a nested listener. That nested listener shows a
 * short toast and finishes the activity once the save also reports success. At both stages a reply
 * counts as success only when statusDetails carries code 200 and a value equal to "success",
 * ignoring case.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

public class CarromEndMatchCallback implements ResponseListener {

    public final DUpdateD107CarromScoreActivity activity;

    @Override
    public void onSuccess(JsonObject result) {
        // A reply without statusDetails, or with any other code or value, changes nothing and
        // leaves the dialog as it is.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // The challenge is changed before saving, so the save carries the ended action and
                // the new timestamp.
                activity.currentChallenge.setChallengeAction("ended");
                activity.currentChallenge.setModifiedOn(AppUtils.currentTimeMillis());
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
                        activity.dialogHelper.hide();
                    }
                });
            }
        }
    }

    public CarromEndMatchCallback(DUpdateD107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.hide();
    }
}
