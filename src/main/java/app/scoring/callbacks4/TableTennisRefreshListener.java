/*
 * Refreshes a table tennis match after a score request. When the reply's statusDetails shows code
 * 200 and value "success", ignoring case, it reloads the match state through the activity. It then
 * enables the two score button images it was built with.
 */
package app.scoring.callbacks4;

import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;

public class TableTennisRefreshListener implements ResponseListener {
    public final UpdateTT1D107TableTennisScoreActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public TableTennisRefreshListener(UpdateTT1D107TableTennisScoreActivity activity, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onSuccess(JsonObject response) {
        //statusDetails key missing from response
        if (!response.has("statusDetails")) {
            return;
        }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        //not a successful response
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            return;
        }

        //reload match score
        activity.loadMatchState();

        // enableScoreButtons runs only after loadMatchState. An error reply, a reply without
        // statusDetails, or a network failure never reaches it.
        activity.enableScoreButtons(firstImage, secondImage);
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
