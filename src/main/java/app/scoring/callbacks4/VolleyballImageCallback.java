/*
 * Keeps the two image buttons given at construction and passes them back to
 * activity.enableScoringButtons on both outcomes; only a reply whose statusDetails code is 200 and
 * whose value is success in any letter case also triggers loadMatchScore.
 */
package app.scoring.callbacks4;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Turns the two scoring buttons back on once a volleyball request answers or fails, and reloads
 * the score on success.
 */
public class VolleyballImageCallback implements ResponseListener {
    public final UpdateTT1D107VolleyballScoreActivity activity;
    public final ImageView firstImage, secondImage;

    public VolleyballImageCallback(UpdateTT1D107VolleyballScoreActivity activity, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The buttons are re-enabled before the status check, so a rejected reply, or one without
        // statusDetails, still leaves them usable.
        activity.enableScoringButtons(firstImage, secondImage);
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Failure takes the same step, so no outcome leaves the buttons off.
        activity.enableScoringButtons(firstImage, secondImage);
    }
}
