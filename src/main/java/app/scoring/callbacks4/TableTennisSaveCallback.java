/*
 * Closes the table tennis save dialog once the submission reply arrives. A success status reloads
 * the match state before dismissing, and a failed request dismisses without reloading.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class TableTennisSaveCallback implements ResponseListener {

    public final UpdateTT1D107TableTennisScoreActivity activity;
    public final MaterialDialog dialog;

    public TableTennisSaveCallback(UpdateTT1D107TableTennisScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // A reply without statusDetails or with another status skips both steps, so the dialog
            // stays open and the match state is not reloaded.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchState();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.dismiss();
    }
}
