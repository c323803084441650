/*
 * Completes an undo of golf scores. On a success reply it reloads the scores, re-enables the undo
 * action with its undo colour, and dismisses the dialog passed in at construction.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class GolfUndoCallback implements ResponseListener {

    public final UpdateTT5GolfScoreActivity activity;
    public final MaterialDialog dialog;

    public GolfUndoCallback(UpdateTT5GolfScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only this branch dismisses the dialog, so a non-success status or a failed request
            // leaves it open and the undo action in its current state.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.reloadScores();
                activity._undoAction.setEnabled(true);
                activity._undoAction.setBackgroundColor(activity.getResources().getColor(R.color.undo_color));
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
