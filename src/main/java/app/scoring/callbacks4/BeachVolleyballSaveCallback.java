/*
 * Handles the reply to a beach volleyball score save: on a status of code 200 with value "success"
 * it reloads the score card and closes the supplied dialog; a network failure only closes the
 * dialog.
 */
package app.scoring.callbacks4;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

public class BeachVolleyballSaveCallback implements ResponseListener {

    public final UpdateTT23D107BeachVolleyballScoreActivity activity;
    public final MaterialDialog dialog;

    public BeachVolleyballSaveCallback(UpdateTT23D107BeachVolleyballScoreActivity activity, MaterialDialog dialog) { this.activity = activity;
        this.dialog = dialog; }

    @Override public void onFailure(Throwable t) {
        dialog.dismiss();
    }

    @Override public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The score card is reloaded before the dialog is dismissed; other status values
                // leave both the card and the dialog untouched.
                activity.loadScoreCard();
                dialog.dismiss();
            }
        }
    }
}
