package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Response listener for the table tennis request made while a dialog is showing; the dialog is
 * closed on any reply or on a transport failure.
 */
public class TableTennisClosingCallback implements ResponseListener {
    public final UpdateTT23D107TableTennisScoreActivity activity;
    public final MaterialDialog dialog;

    public TableTennisClosingCallback(UpdateTT23D107TableTennisScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The dialog is dismissed whatever the reply; the score reloads only on success.
        dialog.dismiss();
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
        dialog.dismiss();
    }
}
