package scoring.update.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

/**
 * Reloads the table tennis score once a save is confirmed and re-enables the two scoring buttons
 * that were passed in.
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
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            // On any other reply or a failure the buttons stay disabled.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
                activity.enableScoringButtons(firstView, secondView);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
