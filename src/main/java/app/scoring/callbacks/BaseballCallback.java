package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BaseballActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Reloads the baseball challenge score, then closes the dialog, on a confirmed success.
 */
public class BaseballCallback implements ResponseListener {

    public final g_2 dialog;

    public final DUpdateD107BaseballActivity activity;

    public BaseballCallback(DUpdateD107BaseballActivity dUpdateD107BaseballActivity, g_2 dialog) {
        this.activity = dUpdateD107BaseballActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        // A failed call closes the dialog so the screen is not left blocked.
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(l_2 jsonObject) {
        if (jsonObject.y("statusDetails")) {
            int code = jsonObject.x("statusDetails").u("code").c();
            String value = jsonObject.x("statusDetails").u("value").l();
            // On a reply that is not a success the dialog stays open and nothing is reloaded.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadChallengeScore();
                this.dialog.dismiss();
            }
        }
    }
}
