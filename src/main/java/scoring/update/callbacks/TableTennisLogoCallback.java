package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Reacts to a successful logo-related request by reloading match state and enabling the score
 * buttons for the two logo views.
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
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Match state is reloaded before the buttons are enabled, so any handler on those
                // buttons sees the current state.
                activity.loadMatchState();
                activity.enableScoreButtons(leftLogo, rightLogo);
            }
        }
    }

    /**
     * Failures are ignored. The buttons stay in whatever state they were in.
     */
    @Override
    public void onFailure(Throwable t) {
    }
}
