/*
 * Handles the reply to a kabaddi score update. A 200 status whose value is "success" (case
 * ignored) closes the progress dialog and then makes the activity reload its score. A transport
 * failure only closes the dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class KabaddiUpdateCallback implements ResponseListener {
    public final DUpdateTT23D107KabaddiScoreActivity activity;
    public final MaterialDialog progressDialog;

    public KabaddiUpdateCallback(DUpdateTT23D107KabaddiScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Here the dialog is dismissed before the reload. Any other status, or a missing
            // "statusDetails", leaves the dialog showing and the score unchanged.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                progressDialog.dismiss();
                activity.loadScore();
            }
        }
    }
}
