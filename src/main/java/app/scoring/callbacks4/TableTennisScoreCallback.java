/*
 * Answers the table tennis score request: a 200 "success" status makes the activity load its match
 * state through loadMatchState, while any other status, a reply without statusDetails, or a failed
 * request leaves the screen untouched.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;

public class TableTennisScoreCallback implements ResponseListener {
    public final UpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisScoreCallback(UpdateTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // The code and the value must both match, and the value passes in any letter case,
            // such as "SUCCESS".
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchState();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // no-op
    }
}
