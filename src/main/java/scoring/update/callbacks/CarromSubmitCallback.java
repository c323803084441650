/*
 * After a successful submit the activity reloads the match score through loadMatchScore; failures
 * and non-success replies do nothing, so the screen stays as it was.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class CarromSubmitCallback implements ResponseListener {

    public final DUpdateTT23D107CarromScoreActivity activity;

    public CarromSubmitCallback(DUpdateTT23D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            // Code 200 and a case-insensitive "success" value must both match before the reload
            // runs.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }
}
