/*
 * Handles the server reply to a basketball score request that has a MaterialDialog open. When
 * statusDetails reports code 200 with value "success" (letter case ignored), the activity reloads
 * its score and then the dialog is closed.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BasketballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class BasketballDialogCallback implements ResponseListener {
    private final DUpdateTT23D107BasketballScoreActivity activity;
    private final MaterialDialog dialog;

    public BasketballDialogCallback(DUpdateTT23D107BasketballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            // Any other status, or a reply without statusDetails, leaves the dialog showing and
            // the score not reloaded.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScore();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure only closes the dialog, and no reload happens.
        dialog.dismiss();
    }
}
