package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Closes the given dialog when the request finishes, reloading the score card on success.
 */
public class VolleyballDismissCallback implements ResponseListener {

    public final DUpdateTT1D107VolleyballScoreActivity activity;
    public final g_2 dialog;

    public VolleyballDismissCallback(DUpdateTT1D107VolleyballScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure the dialog is closed without a reload.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 object) {
        if (object.y("statusDetails")) {
            int code = object.x("statusDetails").u("code").c();

            String value = object.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The dialog stays open when the reply is not a success.
                dialog.dismiss();

                activity.loadScoreCard();
            }
        }
    }
}
