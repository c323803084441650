package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D106ScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Response listener for a save made from a dialog; on a confirmed success it reloads the match
 * score and closes the dialog.
 */
public class Tt23d106SaveCallback implements ResponseListener {
    public final DUpdateTT23D106ScoreActivity activity;
    public final g_2 dialog;

    public Tt23d106SaveCallback(DUpdateTT23D106ScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();
            // Needs a 200 code and a "success" value, case ignored; any other reply leaves the
            // dialog open.
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    activity.loadMatchScore();
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Failure does nothing, so the dialog stays open.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
