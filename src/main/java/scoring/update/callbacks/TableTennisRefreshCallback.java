/*
 * Reloads the table tennis match score when the server reply reports code 200 and value "success",
 * ignoring case. Any other outcome does nothing, and the screen keeps its current score.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;

public class TableTennisRefreshCallback implements ResponseListener {
    public final DUpdateTT23D107TableTennisScoreActivity activity;

    public TableTennisRefreshCallback(DUpdateTT23D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // When statusDetails is present, both its code and value entries are read before either is
        // tested, so the reply must carry both.
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }
}
