package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * After a score change is accepted, turns on undo for the two given image views and refreshes the
 * displayed scores.
 */
public class TT1BadmintonImageLoadHandler implements ResponseListener {

    public final DUpdateTT1D107BadmintonScoreActivity activity;
    public final ImageView imageView;
    public final ImageView secondImageView;

    public TT1BadmintonImageLoadHandler(final DUpdateTT1D107BadmintonScoreActivity activity, final ImageView imageView, final ImageView secondImageView) {
        this.activity = activity;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
    }

    @Override
    public void onSuccess(JsonObject json) {
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
            // Any other status leaves the undo controls and scores unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.enableUndoControls(imageView, secondImageView);

                activity.refreshScores();
            }
        }
    }

    /**
     * Failures are ignored.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
