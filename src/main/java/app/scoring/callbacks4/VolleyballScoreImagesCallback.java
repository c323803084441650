package app.scoring.callbacks4;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Turns volleyball scoring back on once the request answers or fails, and refreshes the score
 * after success.
 */
public class VolleyballScoreImagesCallback implements ResponseListener{

    public final UpdateTT23D107VolleyballScoreActivity activity;
    public final ImageView leftImage, rightImage;

    public VolleyballScoreImagesCallback(UpdateTT23D107VolleyballScoreActivity activity, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Scoring is turned back on before the status is read, so the images become usable again
        // even when the server reports a non-success status. Only a 200 with "success", in any
        // letter case, leads to refreshScore.
        activity.enableScoring(leftImage, rightImage);
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && status.equalsIgnoreCase("success")) {
                activity.refreshScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request re-enables the same two images without refreshing, so the shown score
        // stays as it was before the request.
        activity.enableScoring(leftImage, rightImage);
    }
}
