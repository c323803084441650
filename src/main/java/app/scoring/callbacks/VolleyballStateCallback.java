/*
 * Closes a progress dialog when a volleyball request returns and reloads the scorecard on success,
 * meaning statusDetails code 200 with value "success", ignoring case.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class VolleyballStateCallback implements ResponseListener {

    public final DUpdateD107VolleyballScoreActivity activity;
    /**
     * Dialog passed in by the caller; this listener only dismisses it, on both the success and the
     * failure paths.
     */
    public final MaterialDialog progressDialog;

    public VolleyballStateCallback(DUpdateD107VolleyballScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The dialog is dismissed whatever the reply; the scorecard reloads only on success.
        progressDialog.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failed request dismisses the dialog without reloading the scorecard.
        progressDialog.dismiss();
    }
}
