/*
 * Closes the given dialog and reloads the kabaddi score once the server confirms with code 200 and
 * "success"; a failed request only closes the dialog.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107KabaddiScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class KabaddiDismissCallback implements ResponseListener {

    public final UpdateTT23D107KabaddiScoreActivity activity;
    public final MaterialDialog dialog;

    public KabaddiDismissCallback(UpdateTT23D107KabaddiScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            JsonObject statusDetails = response.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String status = statusDetails.get("value").getAsString();
            // Any other code or value, or a reply without statusDetails, leaves the dialog open
            // and the score unreloaded.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                dialog.dismiss();
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failure closes the dialog without reloading the score.
        dialog.dismiss();
    }
}
