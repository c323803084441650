/*
 * Receives the server reply for an archery score update and reads the code and value from
 * statusDetails. Neither the success path nor the failure path changes the activity or any view.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;

public class ArcheryScoreResponseListener implements ResponseListener {
    public final UpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryScoreResponseListener(UpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (!response.has("statusDetails")) {
            return;
        }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        // Both checks must pass. Code 200 with "SUCCESS" passes because case is ignored, while
        // "success" with code 201 does not.
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            return;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        //leave empty
    }
}
