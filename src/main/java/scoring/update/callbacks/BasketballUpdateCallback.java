/*
 * Handles the reply to a basketball score update. A 200 status whose value is "success" (case
 * ignored) makes the activity reload its score and then closes the progress dialog that was passed
 * in. A transport failure only closes that dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class BasketballUpdateCallback implements ResponseListener {
    public final DUpdateTT1D107BasketballScoreActivity activity;
    public final MaterialDialog progressDialog;

    public BasketballUpdateCallback(DUpdateTT1D107BasketballScoreActivity activity, MaterialDialog progressDialog) {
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

            // Code 200 with "Success" passes this check. Any other code or value, or a missing
            // "statusDetails" object, leaves both the dialog and the score untouched.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadScore();
                progressDialog.dismiss();
            }
        }
    }
}
