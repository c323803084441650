package app.scoring.callbacks4;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Reacts to the image request; on success it reloads the squash score and re-enables the score
 * buttons tied to the two image views.
 */
public class SquashImageLoadCallback implements ResponseListener {

    public final UpdateTT23D107SquashScoreActivity activity;
    public final ImageView leftView;
    public final ImageView rightView;

    public SquashImageLoadCallback(UpdateTT23D107SquashScoreActivity activity, ImageView imageLeft, ImageView imageRight) {
        this.activity = activity;
        this.leftView = imageLeft;
        this.rightView = imageRight;
    }

    /**
     * Failures re-enable the score buttons so scoring can be retried.
     */
    @Override
    public void onFailure(Throwable t) {
        this.activity.enableScoreButtons(leftView, rightView);
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The score is reloaded before the buttons are enabled, so taps act on fresh data.
                activity.loadScore();
                this.activity.enableScoreButtons(leftView, rightView);
            }
        }
    }
}
