package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * After a successful squash point update, reloads the score and re-enables the two score buttons.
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
     * On failure the buttons are not re-enabled.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Score reload comes before re-enabling, and happens only for code 200 with value
            // "success".
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
                activity.enableScoreButtons(leftImage, rightImage);
            }
        }
    }
}
