/*
 * Handles a baseball score update shown under a MaterialDialog. A confirmed reply refreshes the
 * activity's score and then closes the dialog; a transport failure only closes the dialog.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BaseballDismissCallback implements ResponseListener {

    public final UpdateD107BaseballActivity activity;
    public final MaterialDialog dialog;

    public BaseballDismissCallback(UpdateD107BaseballActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // The refresh runs before the dismissal. A reply without code 200 and "success"
            // neither refreshes the score nor closes the dialog.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.refreshScore();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
