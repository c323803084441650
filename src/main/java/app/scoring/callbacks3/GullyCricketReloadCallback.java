package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the gully cricket score after the server confirms an update.
 */
public class GullyCricketReloadCallback implements ResponseListener {

    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketReloadCallback(final UpdateD107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // A non-success reply or a failure leaves the displayed score unchanged.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
