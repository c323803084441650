package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * After a volleyball state update, closes the progress dialog and reloads the scorecard.
 */
public class VolleyballStateCallback implements ResponseListener {

    public final DUpdateD107VolleyballScoreActivity activity;
    public final g_2 progressDialog;

    public VolleyballStateCallback(DUpdateD107VolleyballScoreActivity activity, g_2 progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String status = result.x("statusDetails").u("value").l();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // The dialog is dismissed only on confirmed success; a non-success response leaves
                // it open.
                progressDialog.dismiss();
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Any failure dismisses the dialog.
        progressDialog.dismiss();
    }
}
