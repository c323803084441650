/*
 * Reloads the archery scores on the given activity when a server reply reports success, and does
 * nothing on a failed request or on any other reply.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;

public class ArcheryRefreshCallback implements ResponseListener {
    public final DUpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryRefreshCallback(DUpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both checks must pass: code 200, and a value of "success" in any letter case; a
            // reply without statusDetails also skips the reload.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                DUpdateTT1D107ArcheryScoringActivity.loadScores(activity);
            }
        }
    }
}
