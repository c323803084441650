/*
 * Handles the reply to a request made from the archery scoring screen. The progress dialog it was
 * given is closed on every outcome. The challenge score is reloaded only when the reply's
 * statusDetails has code 200 and the value "success", compared ignoring case.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class ArcheryDismissCallback implements ResponseListener {

    public final DUpdateD107ArcheryScoringActivity activity;

    public final MaterialDialog dialog;

    public ArcheryDismissCallback(DUpdateD107ArcheryScoringActivity dUpdateD107ArcheryScoringActivity, MaterialDialog dialog) {
        this.activity = dUpdateD107ArcheryScoringActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        // The dialog is dismissed before the reply is read, so it also closes when the reply has
        // no statusDetails or reports an error.
        this.dialog.dismiss();
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadChallengeScore();
            }
        }
    }
}
