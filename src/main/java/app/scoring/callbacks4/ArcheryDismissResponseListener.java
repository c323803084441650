/*
 * Handles the server reply to an archery scoring request that was shown with a progress dialog.
 * The dialog is closed first, on both success and failure. Match scores are reloaded through the
 * activity's static reloadMatchScores only when statusDetails reports code 200 with value
 * "success" in any letter case.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class ArcheryDismissResponseListener implements ResponseListener {
    public final UpdateTT1D107ArcheryScoringActivity activity;
    public final MaterialDialog dialog;

    public ArcheryDismissResponseListener(UpdateTT1D107ArcheryScoringActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onSuccess(JsonObject response) {
        // Dismissing before any check closes the dialog even when the reply lacks statusDetails or
        // reports an error status.
        dialog.dismiss();

        if (!response.has("statusDetails")) {
            return;
        }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code != 200 || !value.equalsIgnoreCase("success")) {
            return;
        }

        UpdateTT1D107ArcheryScoringActivity.reloadMatchScores(activity);
    }

    @Override
    public void onFailure(Throwable t) {
        //dismiss progress dialog
        dialog.dismiss();
    }
}
