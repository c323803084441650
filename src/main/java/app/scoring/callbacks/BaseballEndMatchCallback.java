/*
 * Ends a baseball match in two server steps. Once the first reply confirms success, the activity's
 * challenge7 is marked "ended", given the current time as its modification time and sent through
 * SportsApiCalls.updateDemoChallenge. A confirmed reply to that update shows a "Match score saved"
 * toast and finishes the activity.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BaseballActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class BaseballEndMatchCallback implements ResponseListener {

    public final DUpdateD107BaseballActivity activity;

    public BaseballEndMatchCallback(DUpdateD107BaseballActivity dUpdateD107BaseballActivity) {
        this.activity = dUpdateD107BaseballActivity;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        this.activity.dialogHelper.hide();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Both changes are made on the activity's own challenge7 object, so they stay in
                // place even if the update fails.
                this.activity.challenge7.setChallengeAction("ended");
                this.activity.challenge7.setModifiedOn(AppUtils.currentTimeMillis());
                // The loader is hidden before the update request starts, so no progress shows
                // while that request runs.
                this.activity.dialogHelper.hide();
                SportsApiCalls.updateDemoChallenge(this.activity.challenge7, new ResponseListener() {
                    @Override // app.network.callbacks.ResponseListener
                    public void onFailure(Throwable th) {
                        BaseballEndMatchCallback.this.activity.dialogHelper.hide();
                    }

                    @Override // app.network.callbacks.ResponseListener
                    public void onSuccess(JsonObject jsonObject2) {
                        // Any reply other than code 200 with "success" leaves the screen open and
                        // shows nothing.
                        if (jsonObject2.has("statusDetails")) {
                            int code2 = jsonObject2.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value2 = jsonObject2.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code2 == 200 && value2.equalsIgnoreCase("success")) {
                                Toast.makeText(BaseballEndMatchCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                BaseballEndMatchCallback.this.activity.finish();
                            }
                        }
                    }
                });
            } else {
                // A non-success status also hides the loader. A reply with no statusDetails hides
                // nothing, so the loader stays as it was.
                this.activity.dialogHelper.hide();
            }
        }
    }
}
