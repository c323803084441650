package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107KabaddiScoreActivity;

import e.a.b.g_2;
import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Closes the given dialog after a kabaddi request; the score is reloaded only on a confirmed
 * success.
 */
public class KabaddiDismissCallback implements ResponseListener {

    public final UpdateTT23D107KabaddiScoreActivity activity;
    public final g_2 dialog;

    public KabaddiDismissCallback(UpdateTT23D107KabaddiScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.y("statusDetails")) {
            JsonObject statusDetails = response.x("statusDetails");
            int code = statusDetails.u("code").c();
            String status = statusDetails.u("value").l();
            // On a non-success status the dialog stays open, whereas a network failure dismisses
            // it.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                dialog.dismiss();
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Closed without reloading, so the score shown stays as it was.
        dialog.dismiss();
    }
}
