/*
 * Refreshes the volleyball scoring screen after a score update: when the reply's statusDetails
 * carries code 200 and value "success" (any letter case), it calls loadScoreCard on the activity.
 */
package app.scoring.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

public class VolleyballScoreCallback implements ResponseListener {

    public final DUpdateD107VolleyballScoreActivity activity;

    public VolleyballScoreCallback(DUpdateD107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed call leaves the activity untouched, so the score card keeps showing its previous
     * state.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }
}
