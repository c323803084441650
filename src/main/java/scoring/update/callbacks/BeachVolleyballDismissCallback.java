/*
 * Reloads the beach volleyball score card and then closes the given dialog when the reply's
 * statusDetails has code 200 and the value "success" in any letter case. A network failure only
 * closes the dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

public class BeachVolleyballDismissCallback implements ResponseListener {

    public final DUpdateTT1D107BeachVolleyballScoreActivity activity;
    public final MaterialDialog dialog;

    public BeachVolleyballDismissCallback(DUpdateTT1D107BeachVolleyballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        // A reply without statusDetails, or with any other code or value, leaves the dialog open,
        // unlike onFailure, which always dismisses it.
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
                dialog.dismiss();
            }
        }
    }
}
