/*
 * Works like the image callback, but for the TT23 volleyball activity, and it calls loadScore
 * rather than loadScoreCard after a success.
 */
package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Response handler that enables the TT23 volleyball score buttons on any reply or failure and
 * reloads the score after a successful update.
 */
public class VolleyballRefreshCallback implements ResponseListener {

    public final DUpdateTT23D107VolleyballScoreActivity activity;
    /**
     * Held so that both outcomes re-enable the same pair of buttons.
     */
    public final ImageView firstView;
    public final ImageView secondView;

    public VolleyballRefreshCallback(DUpdateTT23D107VolleyballScoreActivity activity, ImageView firstView, ImageView secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.enableScoreButtons(firstView, secondView);
    }

    @Override
    public void onSuccess(JsonObject object) {
        // Enabling comes before any parsing, so a reply that fails the status check still frees
        // the buttons.
        activity.enableScoreButtons(firstView, secondView);
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Runs only when code is 200 and value equals "success" ignoring case; code 200
                // with any other value reloads nothing.
                activity.loadScore();
            }
        }
    }
}
