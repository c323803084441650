/*
 * On any reply, dismisses the given dialog and reloads the rugby scores; on a failure, it
 * dismisses the dialog only.
 */
package app.scoring.callbacks3;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107RugbyScoringActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class RugbyDismissSaveCallback implements ResponseListener {
    // Members
    public final UpdateD107RugbyScoringActivity activity;
    public final MaterialDialog dialog;

    // Constructor
    public RugbyDismissSaveCallback(UpdateD107RugbyScoringActivity arg,MaterialDialog arg2){
        this.activity=arg;
        this.dialog=arg2;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject) {
        // Nothing in the reply is read, so a reply carrying an error status still triggers the
        // reload, just as in RugbyDismissCallback.
        dialog.dismiss();
        activity.loadScores();
    }
    @Override
    public void onFailure(Throwable err){
        dialog.dismiss();
    }
}
