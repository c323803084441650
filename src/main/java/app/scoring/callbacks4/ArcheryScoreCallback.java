/*
 * Reacts to the server reply for an archery score submission. When the reply's statusDetails
 * carries code 200 and the value "success" in any letter case, it calls the activity's static
 * reloadMatchScores so the screen shows the stored scores.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;

public class ArcheryScoreCallback implements ResponseListener {

    public final UpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryScoreCallback(UpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            // statusDetails must carry both code and value; if either is missing, get returns null
            // and the chained getter throws.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                UpdateTT1D107ArcheryScoringActivity.reloadMatchScores(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
