package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD104Activity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the scorecard after a successful request; failure is ignored and the screen is left
 * unchanged.
 */
public class D104RefreshCallback implements ResponseListener {

    public final DUpdateD104Activity activity;

    public D104RefreshCallback(DUpdateD104Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String status = result.x("statusDetails").u("value").l();
            // Both code 200 and the value "success" (any case) are required before reloading.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
