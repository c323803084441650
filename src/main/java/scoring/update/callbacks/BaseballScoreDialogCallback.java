/*
 * Closes the dialog passed in at construction once the server confirms a baseball score change,
 * asking the activity to reload its score card first.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BaseballActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class BaseballScoreDialogCallback implements ResponseListener {
    public final DUpdateTT1D107BaseballActivity activity;
    /**
     * The dialog this reply closes. It is dismissed on a confirmed success or on a failed request.
     */
    public final MaterialDialog dialog;

    public BaseballScoreDialogCallback(DUpdateTT1D107BaseballActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Only code 200 with value "success", compared without case, reloads the card. The
            // reload is requested before the dialog is dismissed.
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    activity.loadScoreCard();
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }
}
