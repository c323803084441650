/*
 * Ends a rugby undo request by dismissing the dialog passed in. Any reply then triggers
 * fetchScore, while a failure only dismisses the dialog.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

/**
 * Closes the rugby dialog when the request ends and reloads the match on a response.
 */
public class TT1RugbyUndoSaveCallback implements ResponseListener{

    public final UpdateTT1D107RugbyScoreActivity activity;
    public final MaterialDialog dialog;

    public TT1RugbyUndoSaveCallback(UpdateTT1D107RugbyScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Dismissal comes before fetchScore, so the dialog is already closed even if reloading
        // throws.
        dialog.dismiss();
        // Any reply body counts as success here; the status field is not checked.
        activity.fetchScore();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request closes the dialog but does not refetch, so the shown score stays as it
        // was.
        dialog.dismiss();
    }
}
