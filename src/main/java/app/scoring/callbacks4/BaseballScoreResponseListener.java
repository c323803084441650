/*
 * Reacts to the reply for a baseball score update. When statusDetails reports code 200 and value
 * "success", ignoring case, it calls the activity's fetchMatchState to pull the current match
 * state. Any other reply, a reply missing statusDetails, or a network failure leaves the activity
 * untouched.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BaseballActivity;

import app.network.callbacks.ResponseListener;

public class BaseballScoreResponseListener implements ResponseListener {
    public final UpdateTT23D107BaseballActivity activity;

    public BaseballScoreResponseListener(UpdateTT23D107BaseballActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject response) {
        //statusDetails key missing from response
        if (!response.has("statusDetails")) {
            return;
        }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        //not a successful response
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            return;
        }

        activity.fetchMatchState();
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
