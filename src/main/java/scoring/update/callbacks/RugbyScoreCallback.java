/*
 * Handles the reply to a rugby score update. When statusDetails reports code 200 with value
 * "success" (letter case ignored), the activity reloads its score card and then the dialog passed
 * in at construction is closed.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107RugbyScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class RugbyScoreCallback implements ResponseListener {
    private final DUpdateTT23D107RugbyScoreActivity activity;
    private final MaterialDialog dialog;

    public RugbyScoreCallback(DUpdateTT23D107RugbyScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A reply without statusDetails is ignored entirely.
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
                // Only this path closes the dialog, and onFailure below does nothing.
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
