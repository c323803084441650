/*
 * Reloads UpdateTT1D107VolleyballScoreActivity's match score after a save reply. It calls
 * loadMatchScore only when statusDetails carries code 200 and a case-insensitive "success".
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

public class VolleyballSaveCallback implements ResponseListener {

    public final UpdateTT1D107VolleyballScoreActivity activity;

    public VolleyballSaveCallback(UpdateTT1D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject response) {

        // A statusDetails without code or value makes the Gson getters throw before loadMatchScore
        // is reached.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                this.activity.loadMatchScore();

            }
        }
    }
}
