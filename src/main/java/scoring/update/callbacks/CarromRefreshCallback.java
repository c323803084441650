/*
 * Reloads the carrom match score on the activity when a server reply reports code 200 with value
 * "success", in any letter case. A failed request, a missing statusDetails object or any other
 * status leaves the screen unchanged.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;

public class CarromRefreshCallback implements ResponseListener {
    public final DUpdateTT23D107CarromScoreActivity activity;

    public CarromRefreshCallback(DUpdateTT23D107CarromScoreActivity activity) {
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
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }
}
