package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107VolleyballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

/**
 * Hides the dialog on any reply to a volleyball request, and reloads the score after a successful
 * one.
 */
public class VolleyballDismissCallback implements ResponseListener {

    private final UpdateTT1D107VolleyballScoreActivity activity;
    private final MaterialDialog progressDialog;

    public VolleyballDismissCallback(UpdateTT1D107VolleyballScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The dialog is dismissed whatever the reply; the score reloads only on success.
        progressDialog.dismiss();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure only hides the dialog and reloads nothing.
        progressDialog.dismiss();
    }
}
