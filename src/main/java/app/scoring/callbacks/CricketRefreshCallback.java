package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Refreshes the cricket scoreboard after a confirmed success response.
 */
public class CricketRefreshCallback implements ResponseListener {

    public final DUpdateD107CricketScoreActivity activity;

    public CricketRefreshCallback(DUpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String status = result.x("statusDetails").u("value").l();
            // Nothing happens unless the code is 200 and the value is "success"; failure is
            // likewise ignored.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.refreshScoreboard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
