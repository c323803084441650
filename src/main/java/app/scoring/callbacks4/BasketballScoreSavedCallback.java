/*
 * Handles the reply to saving a basketball score: a 200 "success" status reloads the score cards
 * and closes the dialog passed in, while a failed request only closes the dialog.
 */
package app.scoring.callbacks4;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;

public class BasketballScoreSavedCallback implements ResponseListener {
    public final UpdateTT23D107BasketballScoreActivity activity;
    public final MaterialDialog dialog;

    public BasketballScoreSavedCallback(UpdateTT23D107BasketballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Cards are reloaded before the dialog is dismissed; any other status, or a reply
                // without statusDetails, leaves the dialog open.
                activity.loadScoreCards();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }
}
