package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the golf challenge score after a confirmed update.
 */
public class GolfRefreshCallback implements ResponseListener {

    public final UpdateD107GolfScoreActivity activity;

    public GolfRefreshCallback(UpdateD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // Nothing happens on a non-success reply or a failure.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadChallengeScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
