package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BadmintonScoreActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

/**
 * Shows the two chosen images when the photo request succeeds, then refreshes the badminton
 * screen.
 */
public class BadmintonPhotoCallback implements ResponseListener {

    public final DUpdateTT23D107BadmintonScoreActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public BadmintonPhotoCallback(DUpdateTT23D107BadmintonScoreActivity activity, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) { // checking if key is present or not
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) { // checking status of the request
                // The photo views are set before refreshAfterPhotos, so the refresh runs with the
                // new images already in place.
                activity.enableActions(firstImage, secondImage);
                DUpdateTT23D107BadmintonScoreActivity.loadTournamentMatch(activity);
            }
        }

    }

    /**
     * On failure the image views are not changed.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
