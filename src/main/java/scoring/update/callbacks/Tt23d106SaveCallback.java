/*
 * Reacts to the reply to a match score save. A 200 reply whose value is "success", matched without
 * case, reloads the match score and then closes the dialog passed in at construction.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D106ScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class Tt23d106SaveCallback implements ResponseListener {
    public final DUpdateTT23D106ScoreActivity activity;
    /**
     * The dialog this callback closes once the save is confirmed.
     */
    public final MaterialDialog dialog;

    public Tt23d106SaveCallback(DUpdateTT23D106ScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200) {
                // Any other code or value, or a reply without statusDetails, leaves the dialog
                // open and reloads nothing.
                if (value.equalsIgnoreCase("success")) {
                    activity.loadMatchScore();
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
