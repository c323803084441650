/*
 * Handles the reply to a D106 score update. A reply that carries statusDetails always closes the
 * caller's progress dialog, and when the status is 200 with "success" in any letter case, the
 * match score is reloaded first. A transport failure also closes the dialog.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D106ScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt23D106ProgressCallback implements ResponseListener {
    public final UpdateTT23D106ScoreActivity activity;
    public final MaterialDialog progressDialog;

    public Tt23D106ProgressCallback(UpdateTT23D106ScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A reply without statusDetails skips both the reload and the dismissal.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // The dialog is dismissed whatever the response status; the score reloads only on
            // success.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }
}
