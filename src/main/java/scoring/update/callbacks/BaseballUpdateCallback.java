package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BaseballActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.JsonObject;

/**
 * Reloads the baseball score card after a successful update and closes the progress dialog.
 */
public class BaseballUpdateCallback implements ResponseListener {
    public final DUpdateTT23D107BaseballActivity activity;
    public final g_2 progressDialog;

    public BaseballUpdateCallback(DUpdateTT23D107BaseballActivity activity, g_2 progressDialog) {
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

            // On any status other than success, the dialog is left open.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
                progressDialog.dismiss();
            }
        }
    }
}
