package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.JsonObject;

/**
 * Reloads the basketball score once an update succeeds and closes the progress dialog.
 */
public class BasketballUpdateCallback implements ResponseListener {
    public final DUpdateTT1D107BasketballScoreActivity activity;
    public final g_2 progressDialog;

    public BasketballUpdateCallback(DUpdateTT1D107BasketballScoreActivity activity, g_2 progressDialog) {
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

            // The dialog is closed only on a success status; any other status leaves it showing.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadScore();
                progressDialog.dismiss();
            }
        }
    }
}
