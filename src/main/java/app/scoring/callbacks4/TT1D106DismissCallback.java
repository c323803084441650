/*
 * Closes the given dialog when a score request answers or fails, and reloads the match score after
 * any answer. onSuccess does not read statusDetails, so even an error status triggers the reload.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class TT1D106DismissCallback implements ResponseListener{

    public final UpdateTT1D106ScoreActivity activity;
    public final MaterialDialog dialog;

    public TT1D106DismissCallback(UpdateTT1D106ScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        dialog.dismiss();
        activity.loadMatchScore();
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
