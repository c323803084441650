/*
 * Handles the reply to a basketball score update. With a status block carrying code 200 and the
 * value "success" in any case, it reloads the score and closes the dialog passed in at
 * construction. Any other reply leaves the dialog open, because only that success path and a
 * transport failure dismiss it.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BasketballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BasketballScoreUpdateCallback implements ResponseListener {
    public final DUpdateTT23D107BasketballScoreActivity activity;
    public final MaterialDialog dialog;

    public BasketballScoreUpdateCallback(DUpdateTT23D107BasketballScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure closes the dialog without reloading the score.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                // The reload is started before the dialog closes.
                activity.loadScore();
                dialog.dismiss();
            }
        }
    }
}
