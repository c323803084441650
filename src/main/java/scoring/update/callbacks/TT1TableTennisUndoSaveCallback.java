/*
 * Handles the reply to a table tennis save made from a confirmation dialog. On code 200 with
 * "success", it reloads the activity's match state and then closes that dialog, while a request
 * failure only closes the dialog.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Reloads the table tennis match state after a confirmed update and closes the given dialog.
 */
public class TT1TableTennisUndoSaveCallback implements ResponseListener {
    private final DUpdateTT1D107TableTennisScoreActivity activity;
    private final MaterialDialog dialog;

    public TT1TableTennisUndoSaveCallback(DUpdateTT1D107TableTennisScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            // The dialog is only closed on success or failure; a reply without "statusDetails" or
            // with another status leaves it open.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchState();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failure closes the dialog without reloading, so the screen keeps the state it showed
        // before the request.
        dialog.dismiss();
    }
}
