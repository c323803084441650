/*
 * Closes the given progress dialog when a request from the UpdateD106Activity screen returns. On
 * any reply, whatever its status, the activity reloads its score with loadScore, while a failure
 * only closes the dialog.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD106Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class MatchFinishCallback implements ResponseListener {
    public final UpdateD106Activity activity;
    public final MaterialDialog progressDialog;

    public MatchFinishCallback(UpdateD106Activity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject result) {
        progressDialog.dismiss();
        activity.loadScore();
    }

}
