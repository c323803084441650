/*
 * Closes the given MaterialDialog when a request ends. On success it also asks the activity to
 * reload its match score, while a failure only closes the dialog.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D106ScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class Tt1d106DialogResponseHandler implements ResponseListener {
    private final UpdateTT1D106ScoreActivity activity;
    private final MaterialDialog dialog;

    public Tt1d106DialogResponseHandler(final UpdateTT1D106ScoreActivity activity, final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        dialog.dismiss();
        activity.loadMatchScore();
    }

    @Override
    public void onFailure(Throwable t) {
        // On a failure no reload is made, so the activity keeps the score it already shows.
        dialog.dismiss();
    }
}
