package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Dismisses its progress dialog only after the server confirms the change, then reloads the
 * archery scores.
 */
public class ArcheryProgressCallback implements ResponseListener {

    public final g_2 dialog;

    public final DUpdateD107ArcheryScoringActivity activity;

    public ArcheryProgressCallback(DUpdateD107ArcheryScoringActivity dUpdateD107ArcheryScoringActivity, g_2 dialog) {
        this.activity = dUpdateD107ArcheryScoringActivity;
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
            // Both checks must hold: a code of 200 with any other value leaves the dialog open.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.dialog.dismiss();
                DUpdateD107ArcheryScoringActivity.refreshScores(this.activity);
            }
        }
    }
}
