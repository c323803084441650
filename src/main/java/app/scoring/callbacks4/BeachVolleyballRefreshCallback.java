/*
 * Re-enables the two scoring image views on every reply to a beach volleyball score request, and
 * reloads the score card when the server confirms with code 200 and "success".
 */
package app.scoring.callbacks4;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BeachVolleyballRefreshCallback implements ResponseListener {

    public final UpdateTT23D107BeachVolleyballScoreActivity activity;
    public final ImageView leftImage;
    public final ImageView rightImage;

    /**
     * The two views are kept only so they can be handed back to enableScoringButtons.
     */
    public BeachVolleyballRefreshCallback(UpdateTT23D107BeachVolleyballScoreActivity activity, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The buttons are re-enabled before the status is read, so a reply without statusDetails
        // or with an error code still leaves them enabled.
        activity.enableScoringButtons(leftImage, rightImage);
        if (response.has("statusDetails")) {
            JsonObject statusDetail = response.getAsJsonObject("statusDetails");
            final String status = statusDetail.get("value").getAsString();
            final int statusCode = statusDetail.get("code").getAsInt();
            // Any other code or value leaves the card not reloaded.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    /**
     * Failures re-enable the buttons so scoring can be retried.
     */
    @Override
    public void onFailure(Throwable error) {
        activity.enableScoringButtons(leftImage, rightImage);
    }
}
