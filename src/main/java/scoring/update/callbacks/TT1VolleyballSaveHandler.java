/*
 * Handles the response to saving a volleyball score. Only a statusDetails with code 200 and value
 * "success" (any case) makes the activity reload its score card. Other responses and network
 * failures do nothing.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class TT1VolleyballSaveHandler implements ResponseListener {

    public final DUpdateTT1D107VolleyballScoreActivity activity;

    public TT1VolleyballSaveHandler(final DUpdateTT1D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
