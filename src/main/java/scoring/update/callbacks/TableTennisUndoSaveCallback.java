/*
 * Handles the reply to a table tennis undo save request. It uses a progress dialog supplied by the
 * caller, and the activity's loadMatchScore to show the updated score. A request failure closes
 * the dialog and leaves the displayed score as it was.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class TableTennisUndoSaveCallback implements ResponseListener {
    public final DUpdateTT23D107TableTennisScoreActivity activity;
    /**
     * Supplied by the caller; this class only dismisses it, once per finished request.
     */
    public final MaterialDialog progressDialog;

    public TableTennisUndoSaveCallback(DUpdateTT23D107TableTennisScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The dialog is dismissed whatever the reply; the score reloads only on success.
        progressDialog.dismiss();
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only code 200 together with "success", in any letter case, triggers the reload; any
            // other status keeps the score as it was before the undo.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }
}
