/*
 * Closes the tennis progress dialog and reloads the score once a save is confirmed by a
 * statusDetails code of 200 and the value "success", compared ignoring case; a failed request only
 * closes the dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class TennisProgressCallback implements ResponseListener {
    public final DUpdateTT1D107TennisScoreActivity activity;
    public final MaterialDialog progressDialog;

    public TennisProgressCallback(DUpdateTT1D107TennisScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            // Any other status, or a reply without statusDetails, leaves the dialog open and the
            // score not reloaded, unlike the failure path.
            if (code == 200 && status.equalsIgnoreCase("success")){
                progressDialog.dismiss();
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }
}
