package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Re-enables the two scoring buttons that were passed in once a save returns, and reloads the
 * table tennis score when it is confirmed.
 */
public class TableTennisImageCallback implements ResponseListener {
    public final DUpdateTT23D107TableTennisScoreActivity activity;
    public final ImageView firstView, secondView;

    public TableTennisImageCallback(DUpdateTT23D107TableTennisScoreActivity activity, ImageView firstView, ImageView secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onSuccess(JsonObject object) {
        activity.enableScoringButtons(firstView, secondView);
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            // The buttons are re-enabled on any reply or failure; the score is reloaded on success
            // or a failure.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.loadMatchScore();
        activity.enableScoringButtons(firstView, secondView);
    }
}
