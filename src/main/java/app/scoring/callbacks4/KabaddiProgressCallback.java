/*
 * Handles the reply to a kabaddi score save. When statusDetails reports code 200 and "success" in
 * any letter case, it closes the caller's progress dialog and then reloads the score cards. A
 * transport failure only closes the dialog.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107KabaddiScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class KabaddiProgressCallback implements ResponseListener {
    public final UpdateTT1D107KabaddiScoreActivity activity;
    public final MaterialDialog progressDialog;

    public KabaddiProgressCallback(UpdateTT1D107KabaddiScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // The dialog closes before the reload starts. Any other status, or a reply without
            // statusDetails, does neither.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                progressDialog.dismiss();
                activity.loadScoreCards();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }
}
