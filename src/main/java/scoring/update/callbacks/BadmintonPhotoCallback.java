package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BadmintonScoreActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

/**
 * Turns the two chosen images back on when the photo request returns; on success it then
 * refreshes the badminton screen.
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
        activity.enableActions(firstImage, secondImage);
        if (response.has("statusDetails")) { // checking if key is present or not
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) { // checking status of the request
                DUpdateTT23D107BadmintonScoreActivity.loadTournamentMatch(activity);
            }
        }

    }

    /**
     * On failure the image views are turned back on.
     */
    @Override
    public void onFailure(Throwable error) {
        activity.enableActions(firstImage, secondImage);
    }
}
