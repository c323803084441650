package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

/**
 * After the server confirms the request, unlocks the score buttons for both images and reloads the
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
     * A failure leaves the buttons disabled and shows nothing.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                activity.enableScoreButtons(leftImage, rightImage);
                activity.loadScoreCard();
            }
        }

    }
}
