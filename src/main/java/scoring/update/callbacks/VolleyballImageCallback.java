/*
 * Turns the two given score image views back on after any outcome of a volleyball score request,
 * and reloads the scorecard when the reply carries a success status.
 */
package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Response handler that switches the two score buttons back on once the request answers or fails.
 */
public class VolleyballImageCallback implements ResponseListener {

    public final DUpdateTT1D107VolleyballScoreActivity activity;
    /**
     * Both views are held so that the reply re-enables exactly these two.
     */
    public final ImageView firstView;
    public final ImageView secondView;

    public VolleyballImageCallback(DUpdateTT1D107VolleyballScoreActivity activity, ImageView firstView, ImageView secondView) {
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
        // Buttons come back on before the status is read, so they can be used again even when the
        // reply has no statusDetails or reports a failure; the scorecard reload needs code 200
        // with a case-insensitive "success".
        activity.enableScoreButtons(firstView, secondView);
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }
}
