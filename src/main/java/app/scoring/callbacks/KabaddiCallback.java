/*
 * Handles the reply to a kabaddi scoring request. A failure closes the given dialog, and a
 * confirmed success (code 200, value "success") closes it and fetches the score again.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107KabaddiScoringActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class KabaddiCallback implements ResponseListener {

    public final DUpdateD107KabaddiScoringActivity activity;

    public final MaterialDialog dialog;

    public KabaddiCallback(DUpdateD107KabaddiScoringActivity dUpdateD107KabaddiScoringActivity, MaterialDialog dialog) {
        this.activity = dUpdateD107KabaddiScoringActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        // On failure the score is not fetched again.
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        // Any other successful reply neither closes the dialog nor fetches the score, so the
        // dialog stays showing.
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                this.dialog.dismiss();
                this.activity.fetchScore();
            }
        }
    }
}
