/*
 * Reloads the archery challenge score after the server confirms an update with statusDetails code
 * 200 and the value "success", matched ignoring case, so "SUCCESS" also counts. A failure, or any
 * other reply, leaves the screen as it was and shows nothing.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ArcheryUpdateCallback implements ResponseListener {

    public final DUpdateD107ArcheryScoringActivity activity;

    public ArcheryUpdateCallback(DUpdateD107ArcheryScoringActivity dUpdateD107ArcheryScoringActivity) {
        this.activity = dUpdateD107ArcheryScoringActivity;
    }

    /**
     * Failures are dropped without a message, so the screen keeps showing the score it had before
     * the request.
     */
    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadChallengeScore();
            }
        }
    }
}
