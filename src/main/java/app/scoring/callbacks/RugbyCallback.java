/*
 * Closes the given dialog on every reply. Any delivered reply also reloads the rugby score card,
 * while a failure only closes the dialog.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class RugbyCallback implements ResponseListener {

    public final DUpdateD107RugbyScoringActivity activity;

    public final MaterialDialog dialog;

    public RugbyCallback(DUpdateD107RugbyScoringActivity dUpdateD107RugbyScoringActivity, MaterialDialog dialog) {
        this.activity = dUpdateD107RugbyScoringActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        // The reply's statusDetails is not read, so any delivered reply reloads the score card,
        // whatever its status.
        this.dialog.dismiss();
        this.activity.loadScoreCard();
    }
}
