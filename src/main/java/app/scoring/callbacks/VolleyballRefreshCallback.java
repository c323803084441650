package app.scoring.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Refresh callback that enables the two score buttons and reloads the volleyball scorecard.
 */
public class VolleyballRefreshCallback implements ResponseListener {

    public final DUpdateD107VolleyballScoreActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public VolleyballRefreshCallback(DUpdateD107VolleyballScoreActivity activity, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // Buttons are enabled again only on a confirmed success; other successful
                // responses leave them in their current state.
                activity.enableScoreButtons(firstImage, secondImage);
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failure disables both buttons, so scoring stays blocked until a later refresh
        // succeeds.
        activity.disableScoreButtons(firstImage, secondImage);
    }
}
