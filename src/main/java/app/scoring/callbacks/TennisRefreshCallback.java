/*
 * Closes a progress dialog and reloads the tennis score after a successful server reply. A failed
 * request only closes the dialog.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TennisRefreshCallback implements ResponseListener {

    public final DUpdateD107TennisScoreActivity activity;
    public final MaterialDialog progressDialog;

    public TennisRefreshCallback(DUpdateD107TennisScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Success requires statusDetails with code 200 and value "success", ignoring case. For
            // any other reply neither the dismiss nor the reload runs, so the dialog stays open.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                progressDialog.dismiss();
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        progressDialog.dismiss();
    }
}
