/*
 * Handles the reply to a basketball update on UpdateD107BasketballActivity. On code 200 with
 * "success" it reloads the challenge match and then closes the dialog it was given. A failed call
 * also closes the dialog, but a reply without statusDetails, or with another status, leaves the
 * dialog open.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BasketballActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class BasketballUpdateCallback implements ResponseListener {
    public final UpdateD107BasketballActivity activity;
    public final MaterialDialog dialog;

    public BasketballUpdateCallback(UpdateD107BasketballActivity activity, MaterialDialog dialog) {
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
            // Once statusDetails is present, its code and value members are read without further
            // checks.
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadChallengeMatch();
                dialog.dismiss();
            }
        }
    }
}
