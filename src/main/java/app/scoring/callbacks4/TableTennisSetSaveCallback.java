/*
 * Handles the reply to saving a table tennis set result. It re-enables the two action buttons
 * through enableActionButtons and reloads the match score with loadMatchScore. A success reply
 * reloads only when statusDetails hold code 200 and value "success"; a failure reloads in every
 * case.
 */
package app.scoring.callbacks4;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Reacts to a set result save by re-enabling the two score buttons and reloading the score.
 */
public class TableTennisSetSaveCallback implements ResponseListener {
    public final UpdateTT23D107TableTennisScoreActivity activity;
    /**
     * Both images are handed back to enableActionButtons in the order the constructor received
     * them.
     */
    public final ImageView firstImage, secondImage;

    public TableTennisSetSaveCallback(UpdateTT23D107TableTennisScoreActivity activity, ImageView firstImage,
                                       ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject tournament) {
        activity.enableActionButtons(firstImage, secondImage);
        if (tournament.has("statusDetails")) {
            int code = tournament.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = tournament.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The score is reloaded on a 200 "success" response or a failure.
                activity.loadMatchScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On failure the score reload is started before the buttons are enabled, the reverse of
        // the order used on success.
        activity.loadMatchScore();
        activity.enableActionButtons(firstImage, secondImage);
    }
}
