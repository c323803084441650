package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107KabaddiScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Response listener for a kabaddi score update made from a dialog; on a confirmed success it
 * closes the dialog and reloads the score.
 */
public class KabaddiScoreDialogCallback implements ResponseListener {
    public final DUpdateTT1D107KabaddiScoreActivity activity;
    public final g_2 dialog;

    public KabaddiScoreDialogCallback(DUpdateTT1D107KabaddiScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();
            // Both a 200 code and a "success" value, case ignored, are required; otherwise the
            // dialog stays open.
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    dialog.dismiss();
                    activity.loadScore();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure the dialog is closed and the score is not reloaded.
        dialog.dismiss();
    }
}
