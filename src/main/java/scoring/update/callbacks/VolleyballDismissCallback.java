/*
 * On a successful reply it closes the dialog it was given and reloads the volleyball scorecard; a
 * failure only closes the dialog. A reply lacking statusDetails or with a non-success status
 * leaves both the dialog and the scorecard as they were.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class VolleyballDismissCallback implements ResponseListener {

    public final DUpdateTT1D107VolleyballScoreActivity activity;
    /**
     * The dialog to close, passed in apart from the activity.
     */
    public final MaterialDialog dialog;

    public VolleyballDismissCallback(DUpdateTT1D107VolleyballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                dialog.dismiss();

                activity.loadScoreCard();
            }
        }
    }
}
