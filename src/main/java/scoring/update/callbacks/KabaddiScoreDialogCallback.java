/*
 * Closes the dialog passed in at construction when the server confirms a kabaddi score change,
 * then reloads the score on the activity.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107KabaddiScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class KabaddiScoreDialogCallback implements ResponseListener {
    public final DUpdateTT1D107KabaddiScoreActivity activity;
    /**
     * The dialog this reply closes. It is dismissed on confirmed success or on a failed request.
     */
    public final MaterialDialog dialog;

    public KabaddiScoreDialogCallback(DUpdateTT1D107KabaddiScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200) {
                // Here the dialog is dismissed before loadScore is called. Any other code or value
                // closes nothing and reloads nothing.
                if (value.equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    activity.loadScore();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }
}
