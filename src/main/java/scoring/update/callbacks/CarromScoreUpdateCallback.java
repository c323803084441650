/*
 * Reloads the carrom match score only when the reply's status block has code 200 and the value
 * "success" in any letter case. It holds no dialog of its own, so nothing is closed on any path.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CarromScoreUpdateCallback implements ResponseListener {
    public final DUpdateTT1D107CarromScoreActivity activity;

    public CarromScoreUpdateCallback(DUpdateTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }
}
