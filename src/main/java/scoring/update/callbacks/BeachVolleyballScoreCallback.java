/*
 * Reloads the beach volleyball score card on the activity once a score update reply reports code
 * 200 with value "success" (letter case ignored). Replies with any other status, replies without
 * statusDetails, and transport failures change nothing.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;

public class BeachVolleyballScoreCallback implements ResponseListener {
    private final DUpdateTT1D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballScoreCallback(DUpdateTT1D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            // This callback dismisses no dialog on any path, and onFailure below is empty.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
