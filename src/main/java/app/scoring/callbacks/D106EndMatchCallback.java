/*
 * Handles the reply to ending a DUpdateD106Activity challenge. On success it marks the activity's
 * challenge as ended with a fresh modified time, hides the dialog and sends the challenge through
 * SportsApiCalls.updateDemoChallenge. That update's listener toasts and finishes the activity on
 * success. Other first replies and failures call hide on the object returned by the activity's
 * static getRepository, while a failed update calls hide on getDataSource's result.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD106Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class D106EndMatchCallback implements ResponseListener {

    public final DUpdateD106Activity activity;

    public D106EndMatchCallback(DUpdateD106Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                // The dialog is hidden before the update starts, so the nested success path has
                // nothing to close.
                activity.dialogHelper.hide();
                SportsApiCalls.updateDemoChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && status.equalsIgnoreCase("success")) {
                                // The toast context comes from the activity's static
                                // getActivityContext helper.
                                Toast.makeText(DUpdateD106Activity.getActivityContext(activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        DUpdateD106Activity.getDataSource(activity).hide();
                    }
                });
                // Returning skips the hide below, which otherwise runs for replies that did not
                // reach the update.
                return;
            }
        }
        DUpdateD106Activity.getRepository(activity).hide();
    }

    @Override
    public void onFailure(Throwable error) {
        DUpdateD106Activity.getRepository(activity).hide();
    }
}
