/*
 * Closes the dialog it was given once a request finishes, and on a reply also reloads the carrom
 * score.
 */
package app.scoring.callbacks3;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CarromScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class CarromDismissCallback implements ResponseListener{
    // Members
    public final UpdateD107CarromScoreActivity activity;
    public final MaterialDialog dialog;

    // Constructor
    public CarromDismissCallback(UpdateD107CarromScoreActivity arg1,MaterialDialog arg2){
        this.activity=arg1;
        this.dialog=arg2;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        // The reply body is not inspected: any reply that reaches onSuccess dismisses the dialog
        // and reloads, whatever its status.
        dialog.dismiss();
        activity.loadScore();
    }
    @Override
    public void onFailure(Throwable th){
        dialog.dismiss();
    }
}
