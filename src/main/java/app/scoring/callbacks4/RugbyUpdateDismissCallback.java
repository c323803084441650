/*
 * Closes the given progress dialog once a rugby score update completes or fails. A received reply,
 * whatever its content, also triggers fetchScore on the activity, while a failure leaves the shown
 * score as it was.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

/**
 * Callback that dismisses the score update progress dialog and reloads the score
 */
public class RugbyUpdateDismissCallback implements ResponseListener {
    public final UpdateTT1D107RugbyScoreActivity activity;
    public final MaterialDialog progressDialog;

    public RugbyUpdateDismissCallback(UpdateTT1D107RugbyScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        progressDialog.dismiss();
        activity.fetchScore();
    }

    @Override
    public void onFailure(Throwable throwable) {

        // There is no refetch on failure, so the screen keeps its previous score.
        progressDialog.dismiss();

    }
}
