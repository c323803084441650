/*
 * Reacts to a rugby request sent from a dialog by reloading the activity's score and closing that
 * dialog, but only when the status is code 200 with value success in any letter case.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107RugbyScoreActivity;

import com.google.gson.JsonObject;
import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class RugbyDismissCallback implements ResponseListener {
    public final UpdateTT23D107RugbyScoreActivity activity;
    public final MaterialDialog dialog;

    public RugbyDismissCallback(UpdateTT23D107RugbyScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                activity.loadScore();
                dialog.dismiss();
            }
        }
    }

    /**
     * A failed request neither reloads the score nor closes the dialog, so the user stays on it.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
