/*
 * Handles the reply to saving a squash set result. Both outcomes first call enableScoreButtons
 * with the two image views given at construction. Only a reply whose statusDetails hold code 200
 * and value "success" then calls loadScore to refresh the screen.
 */
package app.scoring.callbacks4;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Reacts to the set result save; it re-enables the score buttons tied to the two image views on any
 * reply or failure, and on success it reloads the squash score.
 */
public class TT23SquashSetSaveCallback implements ResponseListener {

    public final UpdateTT23D107SquashScoreActivity activity;
    /**
     * The two views are passed back to enableScoreButtons in constructor order, left first.
     */
    public final ImageView leftView;
    public final ImageView rightView;

    public TT23SquashSetSaveCallback(UpdateTT23D107SquashScoreActivity activity, ImageView imageLeft, ImageView imageRight) {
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
        this.activity.enableScoreButtons(leftView, rightView);

        // A reply without statusDetails, or with any other code or value, stops once the buttons
        // are enabled and leaves the shown score unchanged.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }
}
