/*
 * Completes an undo on the golf scoring screen. After the server confirms with code 200 and
 * "success", the scoreboard reloads, the undo button is enabled again with its undo color, and the
 * given dialog is dismissed.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class GolfUndoCallback implements ResponseListener {

    public final MaterialDialog dialog;

    public final DUpdateD107GolfScoreActivity activity;

    public GolfUndoCallback(DUpdateD107GolfScoreActivity dUpdateD107GolfScoreActivity, MaterialDialog dialog) {
        this.activity = dUpdateD107GolfScoreActivity;
        this.dialog = dialog;
    }

    /**
     * Failures do nothing, so the dialog stays open and the undo button keeps whatever state it
     * had.
     */
    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadScoreboard();
                // The button is re-enabled only on a confirmed success, after the reload has been
                // started.
                this.activity._actionUndo.setEnabled(true);
                this.activity._actionUndo.setBackgroundColor(this.activity.getResources().getColor(R.color.undo_color));
                this.dialog.dismiss();
            }
        }
    }
}
