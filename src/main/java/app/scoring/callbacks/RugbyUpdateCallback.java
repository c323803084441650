/*
 * Handles the reply to a Rugby scoring update made from a MaterialDialog. onSuccess does not read
 * statusDetails, so any reply dismisses the dialog and then reloads the score card, while
 * onFailure only dismisses the dialog.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class RugbyUpdateCallback implements ResponseListener {
    public final DUpdateD107RugbyScoringActivity activity;
    public final MaterialDialog dialog;

    public RugbyUpdateCallback(DUpdateD107RugbyScoringActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject result) {
        dialog.dismiss();
        activity.loadScoreCard();
    }
}
