/*
 * Completes a beach volleyball set save by handing the two images back to enableActionButtons on
 * every outcome. Only a reply whose statusDetails holds code 200 and the value "success" in any
 * case then asks the activity to load the match result.
 */
package app.scoring.callbacks4;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Reacts to a set result save by re-enabling the two score buttons and reloading the result.
 */
public class TT1BeachVolleyballSetSaveCallback implements ResponseListener {
    public final UpdateTT1D107BeachVolleyballScoreActivity activity;
    public final ImageView firstImage, secondImage;

    public TT1BeachVolleyballSetSaveCallback(UpdateTT1D107BeachVolleyballScoreActivity activity, ImageView firstImage,
                                           ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject tournament) {
        // Re-enabling comes first and does not depend on the reply, so the buttons free up even
        // when the status is missing or not a success.
        activity.enableActionButtons(firstImage, secondImage);
        if (tournament.has("statusDetails")) {
            int code = tournament.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = tournament.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Logos are redrawn only on a 200 "success" response; a failure is silent and
                // leaves the old images.
                activity.loadMatchResult();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request re-enables the buttons as well, but loads nothing.
        activity.enableActionButtons(firstImage, secondImage);
    }
}
