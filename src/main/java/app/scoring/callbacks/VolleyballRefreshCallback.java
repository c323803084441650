/*
 * Re-enables the two score images on the volleyball activity whenever a request returns, and
 * reloads the scorecard only when the reply reports success.
 */
package app.scoring.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class VolleyballRefreshCallback implements ResponseListener {

    public final DUpdateD107VolleyballScoreActivity activity;
    /**
     * The two images are passed back to enableScoreButtons on every outcome.
     */
    public final ImageView firstImage;
    public final ImageView secondImage;

    public VolleyballRefreshCallback(DUpdateD107VolleyballScoreActivity activity, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The images are enabled before the status check, so they come back even for replies
        // without statusDetails or with another code. Success means code 200 and value "success",
        // ignoring case.
        activity.enableScoreButtons(firstImage, secondImage);
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.enableScoreButtons(firstImage, secondImage);
    }
}
