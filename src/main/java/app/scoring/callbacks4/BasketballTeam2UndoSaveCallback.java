/*
 * Handles the reply to a basketball score save made from a dialog. A 200 "success" reply reloads
 * the score cards and then dismisses the dialog. A transport failure only dismisses it, and any
 * other reply leaves it open with the score cards as they were.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Refreshes the basketball score and closes the dialog on a 200 "success" response; it has the
 * same logic as BasketballScoreSavedCallback.
 */
public class BasketballTeam2UndoSaveCallback implements ResponseListener {
    public final UpdateTT23D107BasketballScoreActivity activity;
    /**
     * The caller opens this dialog, and this callback is the one that closes it, except after a
     * rejected reply.
     */
    public final MaterialDialog dialog;

    public BasketballTeam2UndoSaveCallback(UpdateTT23D107BasketballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            // A statusDetails missing code or value throws here, so the dialog stays open.
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // If the status is not success, the dialog stays open; only a network failure closes
            // it otherwise.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // The reload is called before the dialog is dismissed, so the dialog is still
                // showing while loadScoreCards runs.
                activity.loadScoreCards();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }
}
