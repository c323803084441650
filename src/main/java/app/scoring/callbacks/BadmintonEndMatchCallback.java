/*
 * Ends a badminton match in two server steps. When the first reply confirms success, the
 * activity's currentChallenge is marked "ended", stamped with the current time and saved through
 * the activity's saveChallenge with a nested listener. Only if that save also reports code 200 and
 * "success" does the screen show a short toast and finish. The dialogHelper is hidden on every
 * first reply and again if the save fails.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class BadmintonEndMatchCallback implements ResponseListener {

    public final DUpdateD107BadmintonScoreActivity activity;

    public BadmintonEndMatchCallback(DUpdateD107BadmintonScoreActivity dUpdateD107BadmintonScoreActivity) {
        this.activity = dUpdateD107BadmintonScoreActivity;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        this.activity.dialogHelper.hide();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        // The loader is hidden on any reply, so no progress shows while the second request runs.
        this.activity.dialogHelper.hide();
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The action and the modification time are set on the activity's shared
                // currentChallenge object before saving, so the activity keeps the "ended" state
                // even if the save later fails.
                this.activity.currentChallenge.setChallengeAction("ended");
                this.activity.currentChallenge.setModifiedOn(AppUtils.currentTimeMillis());
                this.activity.saveChallenge(this.activity.currentChallenge, new ResponseListener() {
                    @Override // app.network.callbacks.ResponseListener
                    public void onFailure(Throwable th) {
                        BadmintonEndMatchCallback.this.activity.dialogHelper.hide();
                    }

                    @Override // app.network.callbacks.ResponseListener
                    public void onSuccess(JsonObject jsonObject2) {
                        // A save reply that is not a confirmed success does nothing, so the screen
                        // stays open and shows no message.
                        if (jsonObject2.has("statusDetails")) {
                            int code2 = jsonObject2.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value2 = jsonObject2.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code2 == 200 && value2.equalsIgnoreCase("success")) {
                                Toast.makeText(BadmintonEndMatchCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                BadmintonEndMatchCallback.this.activity.finish();
                            }
                        }
                    }
                });
            }
        }
    }
}
