/*
 * Completes a golf undo request shown under a MaterialDialog. After confirmation, the score
 * reloads, the undo action is enabled and recoloured, and the dialog closes.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class GolfUndoCallback implements ResponseListener {

    public final UpdateD107GolfScoreActivity activity;
    public final MaterialDialog dialog;

    public GolfUndoCallback(UpdateD107GolfScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadChallengeScore();
                // Enabling the undo control and restoring R.color.undo_color happen together, so
                // the control looks active again only once the server has confirmed.
                activity._actionUndo.setEnabled(true);
                activity._actionUndo.setBackgroundColor(activity.getResources().getColor(R.color.undo_color));
                // The dialog closes last, and only on a confirmed reply.
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
