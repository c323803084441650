/*
 * Reloads the tennis score and re-enables the activity's actions once a save reply shows code 200
 * with the value "success", ignoring case.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class TennisScoreCallback implements ResponseListener {
    public final DUpdateTT1D107TennisScoreActivity activity;

    public TennisScoreCallback(DUpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            // enableActions runs only on this branch, so any other reply leaves the actions as
            // they were.
            if (code == 200 && status.equalsIgnoreCase("success")){
                activity.loadScore();
                activity.enableActions();
            }
        }
    }

    /**
     * Failures are ignored: the score is not reloaded and the actions are not re-enabled.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
