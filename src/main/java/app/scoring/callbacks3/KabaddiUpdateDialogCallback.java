/*
 * Handles the reply to a kabaddi update made from a MaterialDialog on
 * UpdateD107KabaddiScoringActivity. On code 200 with "success" it closes the dialog and fetches
 * the challenge score again. A failed call only closes the dialog, and other replies leave the
 * dialog open.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107KabaddiScoringActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class KabaddiUpdateDialogCallback implements ResponseListener {
    public final UpdateD107KabaddiScoringActivity activity;
    public final MaterialDialog dialog;

    public KabaddiUpdateDialogCallback(UpdateD107KabaddiScoringActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // Here the dialog is dismissed before fetchChallengeScore is called, the reverse
                // of the reload-then-dismiss order in the basketball and beach volleyball dialog
                // callbacks.
                dialog.dismiss();
                activity.fetchChallengeScore();
            }
        }
    }
}
