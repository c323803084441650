/*
 * Handles the reply to a Basketball update request, keeping the activity and the open
 * MaterialDialog it was built with. onFailure dismisses the dialog at once; onSuccess refreshes
 * the challenge score and dismisses the dialog only when statusDetails report code 200 and
 * "success" in any letter case.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BasketballActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BasketballUpdateCallback implements ResponseListener {
    public final DUpdateD107BasketballActivity activity;
    public final MaterialDialog dialog;

    public BasketballUpdateCallback(DUpdateD107BasketballActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A reply without statusDetails, or with another code or value, changes nothing and the
        // dialog stays open.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity.refreshChallengeScore();
                dialog.dismiss();
            }
        }
    }
}
