/*
 * Handles the reply to a volleyball undo or save request on the TT23 screen. The caller shows its
 * own progress dialog and passes it in, and on a confirmed success this callback closes the dialog
 * and has the activity reload the score.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

/**
 * Dismisses the given progress dialog and reloads the volleyball score on success; on failure it
 * only dismisses the dialog.
 */
public class TT23VolleyballUndoSaveCallback implements ResponseListener {

    public final DUpdateTT23D107VolleyballScoreActivity activity;
    /**
     * This dialog belongs to the caller, and this class only ever dismisses it.
     */
    public final MaterialDialog dialog;

    public TT23VolleyballUndoSaveCallback(final DUpdateTT23D107VolleyballScoreActivity activity, final MaterialDialog mProgress) {
        this.activity = activity;
        this.dialog = mProgress;
    }

    @Override
    public void onSuccess(JsonObject json) {
        // A reply without statusDetails leaves the dialog showing and the score untouched.
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();

            // If the status is not success, the dialog stays open.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The dialog closes before loadScore starts, so the reload runs with no progress
                // dialog on screen.
                dialog.dismiss();
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }
}
