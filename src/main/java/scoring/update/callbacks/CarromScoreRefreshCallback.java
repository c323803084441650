/*
 * When any reply arrives, closes the given dialog and reloads the carrom match score without
 * reading a status block, so even a reply that reports an error triggers a reload. A transport
 * failure only closes the dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CarromScoreRefreshCallback implements ResponseListener {
    public final DUpdateTT1D107CarromScoreActivity activity;
    public final MaterialDialog dialog;

    public CarromScoreRefreshCallback(DUpdateTT1D107CarromScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        dialog.dismiss();
        // The dialog closes before the reload starts.
        activity.loadMatchScore();
    }
}
