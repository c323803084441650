/*
 * Handles the server reply to a basketball score save for UpdateTT1D107BasketballScoreActivity.
 * When statusDetails reports code 200 and the value "success", it asks the activity to reload the
 * match result and then closes the dialog it was given. A transport failure only closes that
 * dialog.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class BasketballSaveCallback implements ResponseListener {

    public final UpdateTT1D107BasketballScoreActivity activity;
    public final MaterialDialog dialog;

    public BasketballSaveCallback(UpdateTT1D107BasketballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Both checks must pass. The value is compared case-insensitively, so "SUCCESS" also
            // counts.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadMatchResult();
                dialog.dismiss();
            }
        }
    }
}
