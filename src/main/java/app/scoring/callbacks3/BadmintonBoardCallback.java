/*
 * Follows a badminton score change. Once the server confirms, or the request fails outright, the
 * two score ImageViews are passed back to the activity's enableScoreButtons and the score is
 * reloaded. The activity and both views come from the constructor and are held for that one reply.
 */
package app.scoring.callbacks3;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BadmintonScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BadmintonBoardCallback implements ResponseListener {

    public final UpdateD107BadmintonScoreActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public BadmintonBoardCallback(final UpdateD107BadmintonScoreActivity activity, final ImageView firstImage, final ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Non-success replies leave the buttons as they were.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.enableScoreButtons(firstImage, secondImage);
                activity.loadScore();
            }
        }
    }

    /**
     * A transport failure takes the same path as a confirmed reply, so the buttons return and the
     * screen shows the server's current score.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.enableScoreButtons(firstImage, secondImage);
        activity.loadScore();
    }
}
