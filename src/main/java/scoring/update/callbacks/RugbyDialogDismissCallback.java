/*
 * Reacts to a rugby request reply by reloading the score card and closing the dialog it was given,
 * but only when statusDetails reports code 200 and success.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107RugbyScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class RugbyDialogDismissCallback implements ResponseListener {
    public final DUpdateTT23D107RugbyScoreActivity activity;
    public final MaterialDialog dialog;

    public RugbyDialogDismissCallback(DUpdateTT23D107RugbyScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The score card is reloaded before the dialog closes. Any other reply, or a
                // failure, leaves the dialog showing.
                activity.loadScoreCard();
                dialog.dismiss();
            }
        }
    }
}
