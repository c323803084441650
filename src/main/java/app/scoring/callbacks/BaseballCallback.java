/*
 * Closes the baseball screen's progress dialog and refreshes the challenge score after a server
 * request.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BaseballActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class BaseballCallback implements ResponseListener {

    public final MaterialDialog dialog;

    public final DUpdateD107BaseballActivity activity;

    public BaseballCallback(DUpdateD107BaseballActivity dUpdateD107BaseballActivity, MaterialDialog dialog) {
        this.activity = dUpdateD107BaseballActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        // The dialog is dismissed here only after a confirmed success (code 200, value "success"),
        // and only after loadChallengeScore has been called. A reply with any other status, or
        // with no statusDetails, leaves the dialog open, while onFailure closes it.
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadChallengeScore();
                this.dialog.dismiss();
            }
        }
    }
}
