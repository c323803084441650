/*
 * Handles the reply to a baseball score update. A 200 status whose value is "success" (in any
 * case) reloads the activity's score card and then closes the progress dialog that was passed in.
 * A transport failure only closes the dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BaseballActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class BaseballUpdateCallback implements ResponseListener {
    public final DUpdateTT23D107BaseballActivity activity;
    public final MaterialDialog progressDialog;

    public BaseballUpdateCallback(DUpdateTT23D107BaseballActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Any other status, or a reply without "statusDetails", returns without reloading and
            // without dismissing the dialog.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
                progressDialog.dismiss();
            }
        }
    }
}
