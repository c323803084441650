package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Reloads the beach volleyball score card after a successful request, then closes the given
 * dialog.
 */
public class BeachVolleyballDismissCallback implements ResponseListener {

    public final DUpdateTT1D107BeachVolleyballScoreActivity activity;
    public final g_2 dialog;

    public BeachVolleyballDismissCallback(DUpdateTT1D107BeachVolleyballScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable t) {
        // The dialog is closed on network failure, but a non-success status leaves it open.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 responseObj) {
        if(responseObj.y("statusDetails")) {
            int statusCode = responseObj.x("statusDetails").u("code").c();
            String statusVal = responseObj.x("statusDetails").u("value").l();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
                // The dialog is dismissed only after the reload has been started.
                dialog.dismiss();
            }
        }
    }
}
