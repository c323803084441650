package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

/**
 * Dismisses its progress dialog when the server answers, and reloads the archery scores once it
 * confirms the change.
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
        // The dialog is dismissed whatever the reply; the scores reload only on success.
        this.dialog.dismiss();
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both checks must hold: a code of 200 with any other value reloads nothing.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.activity.loadChallengeScore();
            }
        }
    }
}
