/*
 * Reacts to the server reply for a baseball score update. On a success status it asks
 * DUpdateTT1D107BaseballActivity to reload its score card. Every other reply and every failure
 * leaves the screen as it is.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BaseballActivity;

import com.google.gson.JsonObject;

/**
 * Response listener that reloads the baseball score card after a confirmed successful update.
 */
public class BaseballWinnerSaveCallback implements ResponseListener {
    /**
     * The screen that is reloaded. It is set once at construction.
     */
    public final DUpdateTT1D107BaseballActivity activity;

    public BaseballWinnerSaveCallback(DUpdateTT1D107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The reply is used without a null check, so this listener expects a non-null JsonObject.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Needs a 200 code and a "success" value, case ignored; anything else is ignored.
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    activity.loadScoreCard();
                }
            }
        }
    }

    /**
     * Failure is ignored and the score card is not reloaded.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
