/*
 * Follows a volleyball score change by calling the activity's enableActions on the two given
 * ImageViews for any reply, confirmed or not, and for any transport failure. Only a reply with
 * statusDetails code 200 and a value of "success" in any case also reloads the score card.
 */
package app.scoring.callbacks3;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class VolleyballBoardCallback implements ResponseListener {

    public final UpdateD107VolleyballScoreActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public VolleyballBoardCallback(final UpdateD107VolleyballScoreActivity activity, final ImageView firstImage, final ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Enabling happens before the reply is read, so the actions return even when the reply has
        // no statusDetails.
        activity.enableActions(firstImage, secondImage);
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // The actions are enabled again on any reply; the score is reloaded once the server
            // accepts.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    /**
     * On a transport failure the actions are enabled again.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.enableActions(firstImage, secondImage);
    }
}
