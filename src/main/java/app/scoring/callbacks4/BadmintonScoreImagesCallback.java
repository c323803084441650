package app.scoring.callbacks4;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * After a badminton request returns, the team images are re-enabled; on success the score view is
 * refreshed.
 */
public class BadmintonScoreImagesCallback implements ResponseListener{

    public final UpdateTT23D107BadmintonScoreActivity activity;
    public final ImageView leftImage, rightImage;

    public BadmintonScoreImagesCallback(UpdateTT23D107BadmintonScoreActivity activity, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    public void onSuccess(JsonObject response) {
        activity.enableScoreButtons(leftImage, rightImage);
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && status.equalsIgnoreCase("success")) {
                UpdateTT23D107BadmintonScoreActivity.reloadMatchResult(activity);
            }
        }
    }

    /**
     * Failure leaves the score as it is but re-enables the images so scoring can be retried.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.enableScoreButtons(leftImage, rightImage);
    }
}
