package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

/**
 * After the server replies, unlocks the score buttons for both images; on success it reloads the
 * beach volleyball score card.
 */
public class BeachVolleyballImageCallback implements ResponseListener {

    public final DUpdateTT1D107BeachVolleyballScoreActivity activity;
    public final ImageView leftImage, rightImage;

    public BeachVolleyballImageCallback(DUpdateTT1D107BeachVolleyballScoreActivity activity, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    /**
     * A failure re-enables the buttons so scoring can go on.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.enableScoreButtons(leftImage, rightImage);
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        activity.enableScoreButtons(leftImage, rightImage);
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }

    }
}
