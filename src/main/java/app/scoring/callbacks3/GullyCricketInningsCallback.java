package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * After the innings change is saved, scoring is turned back on and then the next innings is
 * started.
 */
public class GullyCricketInningsCallback implements ResponseListener {
    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketInningsCallback(UpdateD107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // Scoring is re-enabled before startInnings runs, so the new innings begins with
                // scoring active.
                UpdateD107GullyCricketScoreActivity.enableScoringAfterSave(activity);
                activity.startInnings();
            }
        }
    }
}
