/*
 * Handles the reply to a rugby request made from a dialog. On code 200 with value success,
 * ignoring case, the activity reloads its score and the dialog closes.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107RugbyScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;

public class RugbyCompleteCallback implements ResponseListener {
    public final UpdateTT23D107RugbyScoreActivity activity;
    public final MaterialDialog dialog;

    public RugbyCompleteCallback(UpdateTT23D107RugbyScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // The score is reloaded before the dialog closes; on any other status, or on
                // failure, the dialog stays open.
                activity.loadScore();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
