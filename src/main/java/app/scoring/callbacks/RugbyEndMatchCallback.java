/*
 * Ends a rugby match in two server steps. Once the first reply confirms success, the activity's
 * challenge13 is marked "ended", stamped with the current time and saved through the activity's
 * saveChallenge with a nested listener. A confirmed reply to that save shows a "Match score saved"
 * toast, using the context from the static getActivityContext, and finishes the activity.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class RugbyEndMatchCallback implements ResponseListener {

    public final DUpdateD107RugbyScoringActivity activity;

    public RugbyEndMatchCallback(DUpdateD107RugbyScoringActivity dUpdateD107RugbyScoringActivity) {
        this.activity = dUpdateD107RugbyScoringActivity;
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
                // Both changes are made on the activity's own challenge13 object, so they stay in
                // place even if the save fails.
                this.activity.challenge13.setChallengeAction("ended");
                this.activity.challenge13.setModifiedOn(AppUtils.currentTimeMillis());
                // The loader is hidden before the save starts, so no progress shows while that
                // request runs.
                this.activity.dialogHelper.hide();
                this.activity.saveChallenge(this.activity.challenge13, new ResponseListener() {
                    @Override // app.network.callbacks.ResponseListener
                    public void onFailure(Throwable th) {
                        RugbyEndMatchCallback.this.activity.dialogHelper.hide();
                    }

                    @Override // app.network.callbacks.ResponseListener
                    public void onSuccess(JsonObject jsonObject2) {
                        // Any reply to the save that is not a confirmed success leaves the screen
                        // open and shows no message.
                        if (jsonObject2.has("statusDetails")) {
                            int code2 = jsonObject2.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value2 = jsonObject2.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code2 == 200 && value2.equalsIgnoreCase("success")) {
                                Toast.makeText(DUpdateD107RugbyScoringActivity.getActivityContext(RugbyEndMatchCallback.this.activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                RugbyEndMatchCallback.this.activity.finish();
                            }
                        }
                    }
                });
                // Returning here skips the final hide, which the success path has already done.
                return;
            }
        }
        // Reached when the reply has no statusDetails or a non-success status, so every first
        // reply ends with the loader hidden.
        this.activity.dialogHelper.hide();
    }
}
