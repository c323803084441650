package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * After the end-of-match save succeeds, turns scoring back on and reloads the gully cricket score.
 */
public class GullyCricketEndCallback implements ResponseListener {
    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketEndCallback(UpdateD107GullyCricketScoreActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                UpdateD107GullyCricketScoreActivity.enableScoringAfterSave(activity);
                activity.loadScore();
            }
        }
    }
}
