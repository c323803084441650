/*
 * Handles the reply to an archery score submission: when the server's statusDetails reports code
 * 200 with value "success" (case ignored), it marks the activity's challenge6 as ended, stamps its
 * modification time, dismisses the activity's dialog helper and sends that challenge through
 * SportsApiCalls.updateDemoChallenge. A nested listener shows a "Match score saved" toast and
 * finishes the activity only when this second reply also reports success. The screen therefore
 * closes only after both server calls succeed, while a failed call or a non-success first status
 * dismisses the dialog helper and leaves the activity open.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class ArcheryScoreCallback implements ResponseListener {
    public final DUpdateD107ArcheryScoringActivity activity;

    public ArcheryScoreCallback(DUpdateD107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply lacking statusDetails falls through with no change to the activity or its
        // dialog.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The challenge is updated before updateDemoChallenge is called because that call
                // sends this same object, so its action and time must already be set.
                this.activity.challenge6.setChallengeAction("ended");
                this.activity.challenge6.setModifiedOn(AppUtils.currentTimeMillis());
                this.activity.dialogHelper.dismiss();
                SportsApiCalls.updateDemoChallenge(this.activity.challenge6, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable t) {
                        ArcheryScoreCallback.this.activity.dialogHelper.dismiss();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                Toast.makeText(ArcheryScoreCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                ArcheryScoreCallback.this.activity.finish();
                            }
                        }
                    }
                });
            } else {
                this.activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        this.activity.dialogHelper.dismiss();
    }
}
