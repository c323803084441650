/*
 * Handles the reply to a tennis update that runs with a progress dialog. Only a success status,
 * code 200 with a "success" value, closes the dialog and reloads the score card through
 * loadScoreCard. A failure closes the dialog without a reload, and other replies change nothing
 * here.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TennisDismissCallback implements ResponseListener {
    public final UpdateD107TennisScoreActivity activity;
    public final MaterialDialog progressDialog;

    public TennisDismissCallback(UpdateD107TennisScoreActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                progressDialog.dismiss();
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }
}
