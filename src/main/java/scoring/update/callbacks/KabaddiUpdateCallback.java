package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.JsonObject;

/**
 * Closes the progress dialog and reloads the kabaddi score after a successful update.
 */
public class KabaddiUpdateCallback implements ResponseListener {
    public final DUpdateTT23D107KabaddiScoreActivity activity;
    public final g_2 progressDialog;

    public KabaddiUpdateCallback(DUpdateTT23D107KabaddiScoreActivity activity, g_2 progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();

            // Unlike basketball, the dialog is closed before the reload; on a non-success status
            // it stays open.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                progressDialog.dismiss();
                activity.loadScore();
            }
        }
    }
}
