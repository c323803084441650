package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

/**
 * Dismisses its progress dialog only after the server confirms the change, then reloads the
 * archery scores.
 */
public class ArcheryProgressCallback implements ResponseListener {

    public final MaterialDialog dialog;

    public final DUpdateD107ArcheryScoringActivity activity;

    public ArcheryProgressCallback(DUpdateD107ArcheryScoringActivity dUpdateD107ArcheryScoringActivity, MaterialDialog dialog) {
        this.activity = dUpdateD107ArcheryScoringActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        // A failed call closes the dialog so the screen is not left blocked.
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both checks must hold: a code of 200 with any other value leaves the dialog open.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.dialog.dismiss();
                this.activity.loadChallengeScore();
            }
        }
    }
}
