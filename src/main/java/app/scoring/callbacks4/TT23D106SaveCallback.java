package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D106ScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Handles the server response to a match score submission.
 */
public class TT23D106SaveCallback implements ResponseListener {
    public final UpdateTT23D106ScoreActivity activity;
    public final MaterialDialog dialog;

    /**
     * @param activity Score update activity
     * @param dialog   Dialog dismissed once the score is stored
     */
    public TT23D106SaveCallback(UpdateTT23D106ScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Unless the status is 200 with "success", the dialog stays open and the score is not
        // reloaded.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // Match score stored
                activity.loadMatchScore();
                // Dismiss dialog
                dialog.dismiss();
            }
        }
    }

    /**
     * A transport failure does nothing, so the dialog stays open.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
