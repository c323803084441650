/*
 * Handles the reply to a tennis score save: on code 200 with value "success" it closes the
 * supplied dialog and reloads the activity's score; a failure only closes the dialog.
 */
package app.scoring.callbacks4;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;

public class TennisSaveCallback implements ResponseListener {
    public final UpdateTT1D107TennisScoreActivity activity;
    public final MaterialDialog dialog;

    public TennisSaveCallback(UpdateTT1D107TennisScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override public void onFailure(Throwable t) {
        dialog.dismiss();
    }
    @Override public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The dialog is closed before the reload here, the reverse of the baseball save
                // order; any other status leaves it open.
                dialog.dismiss();
                activity.loadScore();
            }
        }
    }
}
