package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Response handler that refreshes the cricket scoring screen once the server confirms success.
 */
public class CricketScoreCallback implements ResponseListener {

    public final UpdateD107CricketScoreActivity activity;

    public CricketScoreCallback(UpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // Success needs both code 200 and a "success" value, ignoring case; any other reply is
            // silently ignored.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                UpdateD107CricketScoreActivity.refreshScoring(activity);
                activity.loadScoreCard();
            }
        }
    }

    /**
     * Failures are dropped, so the screen keeps its current score.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
