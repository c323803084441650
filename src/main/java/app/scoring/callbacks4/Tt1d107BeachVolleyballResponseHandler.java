/*
 * On a reply whose statusDetails report code 200 and value success, in any letter case, asks the
 * activity to reload its match result. Any other reply, and any failure, leaves the activity
 * unchanged.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

public class Tt1d107BeachVolleyballResponseHandler implements ResponseListener {
    private final UpdateTT1D107BeachVolleyballScoreActivity activity;

    public Tt1d107BeachVolleyballResponseHandler(final UpdateTT1D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadMatchResult();
            }
        }
    }

    /**
     * A failure is ignored: no progress view is hidden and no reload is made.
     */
    @Override
    public void onFailure(Throwable t) {
    }
}
