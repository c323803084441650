/*
 * Handles the reply to a beach volleyball score update. When statusDetails carries code 200 and
 * the value "success" in any letter case, it asks the activity to reload the match result and then
 * closes the progress dialog that the caller opened. A transport failure only closes the dialog.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BeachVolleyballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BeachVolleyballProgressCallback implements ResponseListener {
    public final UpdateTT1D107BeachVolleyballScoreActivity activity;
    public final MaterialDialog progressDialog;

    public BeachVolleyballProgressCallback(UpdateTT1D107BeachVolleyballScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A reply without statusDetails, or with any other code or value, leaves both the activity
        // and the dialog as they were.
        if (result.has("statusDetails")) {
            // statusDetails must hold both code and value, because Gson's get returns null for a
            // missing key and the following getAs call would then throw.
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.loadMatchResult();
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }
}
