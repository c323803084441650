/*
 * Handles the reply to a baseball score save: when the status block reports code 200 with value
 * "success", it reloads the score in the activity and then closes the dialog it was given.
 */
package app.scoring.callbacks4;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BaseballActivity;

import app.network.callbacks.ResponseListener;

public class BaseballSaveCallback implements ResponseListener {
    public final UpdateTT1D107BaseballActivity activity;
    public final MaterialDialog dialog;

    public BaseballSaveCallback(UpdateTT1D107BaseballActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * A failed request only closes the dialog; nothing in the activity changes.
     */
    @Override public void onFailure(Throwable t) {
        dialog.dismiss();
    }

    @Override public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Any other code or value, or a missing status block, leaves the dialog open.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadScore();
                dialog.dismiss();
            }
        }
    }
}
