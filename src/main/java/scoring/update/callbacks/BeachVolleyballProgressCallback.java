/*
 * Reloads the beach volleyball score and closes the progress dialog once a save is confirmed by a
 * statusDetails code of 200 with the value "success", compared ignoring case; a network failure
 * closes the dialog without reloading.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BeachVolleyballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class BeachVolleyballProgressCallback implements ResponseListener {
    public final DUpdateTT23D107BeachVolleyballScoreActivity activity;
    public final MaterialDialog progressDialog;

    public BeachVolleyballProgressCallback(DUpdateTT23D107BeachVolleyballScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            // The dialog is dismissed only on this branch, so a reply with another code or value,
            // or one without statusDetails, leaves it showing.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScore();
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }
}
