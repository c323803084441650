package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * After a squash point update answers or fails, re-enables the two score buttons; on success it
 * also reloads the score.
 */
public class SquashImageCallback implements ResponseListener {
    public final DUpdateTT1D107SquashScoreActivity activity;
    public final ImageView leftImage;
    public final ImageView rightImage;

    public SquashImageCallback(DUpdateTT1D107SquashScoreActivity activity, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    /**
     * Failures re-enable the score buttons so scoring can be retried.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.enableScoreButtons(leftImage, rightImage);
    }

    @Override
    public void onSuccess(JsonObject response) {
        activity.enableScoreButtons(leftImage, rightImage);
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // The score is reloaded only for code 200 with value "success".
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }
}
