package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Closes the given dialog on any reply and reloads the table tennis match state after a confirmed
 * update.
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
        // The dialog is dismissed whatever the reply; the match state reloads only on success.
        dialog.dismiss();
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchState();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
