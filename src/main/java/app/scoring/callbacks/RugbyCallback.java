package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Closes the dialog and reloads the rugby score card on any reply.
 */
public class RugbyCallback implements ResponseListener {

    public final DUpdateD107RugbyScoringActivity activity;

    public final g_2 dialog;

    public RugbyCallback(DUpdateD107RugbyScoringActivity dUpdateD107RugbyScoringActivity, g_2 dialog) {
        this.activity = dUpdateD107RugbyScoringActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(l_2 jsonObject) {
        // The status is not checked, so an error reply still closes the dialog and triggers a
        // reload.
        this.dialog.dismiss();
        this.activity.loadScoreCard();
    }
}
