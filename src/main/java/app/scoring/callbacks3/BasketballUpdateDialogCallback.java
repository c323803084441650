/*
 * Reacts to a basketball update reply for UpdateD107BasketballActivity. A status of code 200 and
 * value "success" (any case) triggers loadChallengeMatch and then dismisses the given dialog. A
 * failed call only dismisses the dialog, and any other reply keeps it showing.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BasketballActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BasketballUpdateDialogCallback implements ResponseListener {
    public final UpdateD107BasketballActivity activity;
    public final MaterialDialog dialog;

    public BasketballUpdateDialogCallback(UpdateD107BasketballActivity activity, MaterialDialog dialog) {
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
            // The reload is started first, and the dialog is dismissed after it.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadChallengeMatch();
                dialog.dismiss();
            }
        }
    }
}
