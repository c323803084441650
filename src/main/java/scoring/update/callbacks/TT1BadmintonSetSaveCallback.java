/*
 * Handles the reply to a badminton score change on DUpdateTT1D107BadmintonScoreActivity. Every
 * reply and every failure passes the two stored image views to enableUndoControls. Only code 200
 * with "success", in any case, also calls refreshScores.
 */
package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * After a score change is answered, turns on undo for the two given image views; once it is
 * accepted, refreshes the displayed scores.
 */
public class TT1BadmintonSetSaveCallback implements ResponseListener {

    public final DUpdateTT1D107BadmintonScoreActivity activity;
    /**
     * Together with secondImageView, these are the views passed back to enableUndoControls. They
     * are fixed at construction.
     */
    public final ImageView imageView;
    public final ImageView secondImageView;

    public TT1BadmintonSetSaveCallback(final DUpdateTT1D107BadmintonScoreActivity activity, final ImageView imageView, final ImageView secondImageView) {
        this.activity = activity;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
    }

    @Override
    public void onSuccess(JsonObject json) {
        // This runs before the status check, so undo returns even for a reply without
        // statusDetails.
        activity.enableUndoControls(imageView, secondImageView);
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
            // Any other status leaves the scores unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The refresh comes after undo has been turned on again.
                activity.refreshScores();
            }
        }
    }

    /**
     * A failure turns undo back on.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.enableUndoControls(imageView, secondImageView);
    }
}
