/*
 * Both onSuccess and onFailure start with enableScoreButtons, so the two ImageViews come back
 * whatever the server says. Only a reply of code 200 with "success" also calls loadChallengeScore.
 */
package app.scoring.callbacks3;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Once a beach volleyball score update returns, re-enables the two score buttons passed in; on
 * success it reloads the challenge score.
 */
public class BeachVolleyballImagesCallback implements ResponseListener {
    public final UpdateD107BeachVolleyballScoreActivity activity;
    public final ImageView leftImage;
    public final ImageView rightImage;

    public BeachVolleyballImagesCallback(UpdateD107BeachVolleyballScoreActivity activity, ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed call re-enables the buttons too, so the scorer can try again.
        activity.enableScoreButtons(leftImage, rightImage);
    }

    @Override
    public void onSuccess(JsonObject response) {
        // This runs before any status check, so a reply without statusDetails or with a non-200
        // code still returns the buttons.
        activity.enableScoreButtons(leftImage, rightImage);
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadChallengeScore();
            }
        }
    }
}
