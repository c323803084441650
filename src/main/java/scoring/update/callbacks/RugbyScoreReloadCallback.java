/*
 * Closes the progress dialog when the rugby score request returns and, on success, reloads the
 * score.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107RugbyScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class RugbyScoreReloadCallback implements ResponseListener {
    public final DUpdateTT1D107RugbyScoreActivity activity;
    public final MaterialDialog progressDialog;

    public RugbyScoreReloadCallback(DUpdateTT1D107RugbyScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The response body is never checked, so every successful call reloads the score whatever
        // statusDetails holds.
        progressDialog.dismiss();
        activity.loadScore();
    }

    @Override
    public void onFailure(Throwable error) {
        // On failure only the dialog closes; the score is not reloaded.
        progressDialog.dismiss();
    }

}
