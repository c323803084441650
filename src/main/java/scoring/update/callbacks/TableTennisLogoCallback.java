package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Reacts to a logo-related request by enabling the score buttons for the two logo views and, on
 * success, reloading match state.
 */
public class TableTennisLogoCallback implements ResponseListener {
    public final ImageView rightLogo;
    public final ImageView leftLogo;
    public final DUpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisLogoCallback(DUpdateTT1D107TableTennisScoreActivity activity, ImageView leftLogo, ImageView rightLogo) {
        this.activity = activity;
        this.leftLogo = leftLogo;
        this.rightLogo = rightLogo;
    }

    @Override
    public void onSuccess(JsonObject response) {
        activity.enableScoreButtons(leftLogo, rightLogo);
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchState();
            }
        }
    }

    /**
     * A failure reloads the server score and re-enables the buttons so scoring can go on.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.loadMatchState();
        activity.enableScoreButtons(leftLogo, rightLogo);
    }
}
