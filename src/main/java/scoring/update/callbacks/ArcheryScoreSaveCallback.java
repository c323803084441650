/*
 * Handles the reply to an archery score save. It closes the progress dialog handed in by the
 * caller, then reloads the activity's scores only when statusDetails reports code 200 with value
 * "success", ignoring case. This class never shows the dialog; it only dismisses it, once on a
 * request failure and once on every reply.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class ArcheryScoreSaveCallback implements ResponseListener {
    public final DUpdateTT1D107ArcheryScoringActivity activity;
    public final MaterialDialog progressDialog;

    public ArcheryScoreSaveCallback(DUpdateTT1D107ArcheryScoringActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Dismissing before any check means the dialog closes even when statusDetails is missing
        // or reports an error.
        progressDialog.dismiss();
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                DUpdateTT1D107ArcheryScoringActivity.loadScores(activity);
            }
        }
    }
}
