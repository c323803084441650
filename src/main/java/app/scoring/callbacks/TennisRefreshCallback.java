package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Refresh callback for the tennis screen; it reloads the score only on a confirmed success status.
 */
public class TennisRefreshCallback implements ResponseListener {

    public final DUpdateD107TennisScoreActivity activity;
    public final g_2 progressDialog;

    public TennisRefreshCallback(DUpdateD107TennisScoreActivity activity, g_2 progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(l_2 result) {
        // The dialog is dismissed only inside the success branch, so a response without
        // statusDetails or with another code leaves it showing.
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String status = result.x("statusDetails").u("value").l();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                progressDialog.dismiss();
                activity.loadScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Failure closes the dialog without reloading.
        progressDialog.dismiss();
    }
}
