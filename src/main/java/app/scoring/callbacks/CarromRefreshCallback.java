/*
 * Dismisses the given progress dialog when a carrom score request returns. Any reply that reaches
 * onSuccess also makes the activity reload the score, while a failure only dismisses the dialog.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CarromRefreshCallback implements ResponseListener {

    public final DUpdateD107CarromScoreActivity activity;
    public final MaterialDialog progressDialog;

    public CarromRefreshCallback(DUpdateD107CarromScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // No statusDetails check is made here, so even a non-success reply triggers the reload.
        progressDialog.dismiss();
        activity.loadScore();
    }

    @Override
    public void onFailure(Throwable error) {
        progressDialog.dismiss();
    }
}
