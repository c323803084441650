package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the tennis score card after a confirmed server update.
 */
public class TennisReloadCallback implements ResponseListener {

    public final UpdateD107TennisScoreActivity activity;

    public TennisReloadCallback(final UpdateD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // Any reply other than code 200 with "success" leaves the card unchanged, and failures
            // are ignored.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
