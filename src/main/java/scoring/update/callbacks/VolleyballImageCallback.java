package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Response handler that switches the two score buttons on or off depending on the outcome of the
 * request.
 */
public class VolleyballImageCallback implements ResponseListener {

    public final DUpdateTT1D107VolleyballScoreActivity activity;
    public final ImageView firstView;
    public final ImageView secondView;

    public VolleyballImageCallback(DUpdateTT1D107VolleyballScoreActivity activity, ImageView firstView, ImageView secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure both buttons are disabled and stay so until a later success enables them.
        activity.disableScoreButtons(firstView, secondView);
    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Buttons are re-enabled before reloading the score card.
                activity.enableScoreButtons(firstView, secondView);
                activity.loadScoreCard();
            }
        }
    }
}
