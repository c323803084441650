package app.scoring.callbacks4;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BadmintonScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Response handler for a badminton score update; the two image views are handed back to the
 * activity so it can re-enable them once the server answers or the request fails.
 */
public class BadmintonUpdateCallback implements ResponseListener {

    public final UpdateTT1D107BadmintonScoreActivity activity;
    public final ImageView leftImage;
    public final ImageView rightImage;

    public BadmintonUpdateCallback(UpdateTT1D107BadmintonScoreActivity activity, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    public void onSuccess(JsonObject response) {
        activity.enableScoring(leftImage, rightImage);
        if (response.has("statusDetails")) {
            JsonObject statusDetails = response.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            // Both the 200 code and a case-insensitive "success" value are required; any other
            // reply leaves the match unreloaded.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                UpdateTT1D107BadmintonScoreActivity.reloadMatch(activity);
            }
        }
    }

    /**
     * Failures leave the match unreloaded but re-enable the image views so scoring can be retried.
     */
    @Override
    public void onFailure(Throwable error) {
        activity.enableScoring(leftImage, rightImage);
    }
}
