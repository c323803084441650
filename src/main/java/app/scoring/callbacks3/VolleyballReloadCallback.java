package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the volleyball score card after a confirmed update.
 */
public class VolleyballReloadCallback implements ResponseListener {

    public final UpdateD107VolleyballScoreActivity activity;

    public VolleyballReloadCallback(final UpdateD107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // A non-success reply or a failure leaves the card unchanged.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
