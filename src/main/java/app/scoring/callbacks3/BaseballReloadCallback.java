package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Refreshes the baseball score after a confirmed server update.
 */
public class BaseballReloadCallback implements ResponseListener {

    public final UpdateD107BaseballActivity activity;

    public BaseballReloadCallback(UpdateD107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // A non-success reply or a failure causes no refresh.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.refreshScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
