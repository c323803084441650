package app.scoring.callbacks3;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Callback for a table tennis request that re-enables the scoring buttons for the two given
 * images and, on a success status, refetches the score.
 */
public class TableTennisPhotoCallback implements ResponseListener {
    public final UpdateD107TableTennisScoreActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public TableTennisPhotoCallback(UpdateD107TableTennisScoreActivity activity, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject result) {
        activity.enableScoreButtons(firstImage, secondImage);
        // A response without "statusDetails" only re-enables the buttons.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            // Both the code 200 and a "success" value (any case) are required before acting.
            if (code == 200 && value.equalsIgnoreCase("success")){
                activity.fetchScore();
            }
        }
    }

    /**
     * A failure reloads the server score and re-enables the score buttons so scoring can go on.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.fetchScore();
        activity.enableScoreButtons(firstImage, secondImage);
    }
}
