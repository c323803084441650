package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BaseballActivity;

import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Response listener for a baseball score update made from a dialog; on a confirmed success it
 * reloads the score card and closes the dialog.
 */
public class BaseballScoreDialogCallback implements ResponseListener {
    public final DUpdateTT1D107BaseballActivity activity;
    public final g_2 dialog;

    public BaseballScoreDialogCallback(DUpdateTT1D107BaseballActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();

            // Both a 200 code and a "success" value, case ignored, are required; any other reply
            // leaves the dialog open.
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
        // A failed call only closes the dialog, without reloading.
        dialog.dismiss();
    }
}
