/*
 * On a reply reporting code 200 and value success, in any letter case, asks the activity to reload
 * the match score. Other replies and failures leave the activity untouched.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;

public class Tt23d107TableTennisResponseHandler implements ResponseListener {
    private final UpdateTT23D107TableTennisScoreActivity activity;

    public Tt23d107TableTennisResponseHandler(final UpdateTT23D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }

    /**
     * A failed request is ignored: nothing is reloaded and no message is shown.
     */
    @Override
    public void onFailure(Throwable t) {
    }
}
