package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107KabaddiScoringActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Closes its dialog and reloads the kabaddi score card after the server confirms success.
 */
public class KabaddiCallback implements ResponseListener {

    public final DUpdateD107KabaddiScoringActivity activity;

    public final g_2 dialog;

    public KabaddiCallback(DUpdateD107KabaddiScoringActivity dUpdateD107KabaddiScoringActivity, g_2 dialog) {
        this.activity = dUpdateD107KabaddiScoringActivity;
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
            // On a reply that is not a success the dialog stays open.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.dialog.dismiss();
                this.activity.loadScoreCard();
            }
        }
    }
}
