/*
 * Handles the reply to a request sent while a progress dialog is showing. When statusDetails carry
 * code 200 and the value "success" in any letter case, it makes the activity reload the match
 * result and then closes the dialog.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BasketballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class BasketballDismissCallback implements ResponseListener {

    private final UpdateTT1D107BasketballScoreActivity activity;
    private final MaterialDialog progressDialog;

    public BasketballDismissCallback(UpdateTT1D107BasketballScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadMatchResult();
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed call closes the dialog without reloading, so the screen keeps the result it
        // already shows.
        progressDialog.dismiss();
    }
}
