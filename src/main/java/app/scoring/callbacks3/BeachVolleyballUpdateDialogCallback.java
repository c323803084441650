/*
 * Handles the reply to a beach volleyball update made from a MaterialDialog on
 * UpdateD107BeachVolleyballScoreActivity. On code 200 with "success" it reloads the challenge
 * score and then dismisses the dialog. A failed call only dismisses the dialog, and any other
 * reply leaves the dialog open.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BeachVolleyballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BeachVolleyballUpdateDialogCallback implements ResponseListener {
    public final UpdateD107BeachVolleyballScoreActivity activity;
    public final MaterialDialog dialog;

    public BeachVolleyballUpdateDialogCallback(UpdateD107BeachVolleyballScoreActivity activity, MaterialDialog dialog) {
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
            // The score reload is requested before the dialog is dismissed.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadChallengeScore();
                dialog.dismiss();
            }
        }
    }
}
