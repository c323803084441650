/*
 * Dismisses the given dialog when a request ends and, on a reply, reloads the rugby scores.
 */
package app.scoring.callbacks3;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107RugbyScoringActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class RugbyDismissCallback implements ResponseListener {
    // Members
    public final UpdateD107RugbyScoringActivity activity;
    public final MaterialDialog dialog;

    // Constructor
    public RugbyDismissCallback(UpdateD107RugbyScoringActivity arg,MaterialDialog arg2){
        this.activity=arg;
        this.dialog=arg2;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject) {
        // The reply is not checked, so any reply dismisses the dialog and reloads, even one
        // reporting an error status.
        dialog.dismiss();
        activity.loadScores();
    }
    @Override
    public void onFailure(Throwable err){
        // Failures only dismiss the dialog, with no reload.
        dialog.dismiss();
    }
}
