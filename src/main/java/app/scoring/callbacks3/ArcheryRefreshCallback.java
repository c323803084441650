/*
 * Reloads the archery score into the given activity when a request reports code 200 with a
 * "success" value, using the static UpdateD107ArcheryScoringActivity.reloadChallengeScore. Any
 * other reply, and any failure, changes nothing.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ArcheryRefreshCallback implements ResponseListener {
    public final UpdateD107ArcheryScoringActivity activity;

    public ArcheryRefreshCallback(UpdateD107ArcheryScoringActivity activity) {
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
                // The activity is passed in because reloadChallengeScore is static and needs the
                // instance whose score it reloads.
                UpdateD107ArcheryScoringActivity.reloadChallengeScore(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
