/*
 * Closes the given MaterialDialog on any reply and, when a reply arrives, reloads the score
 * without looking at statusDetails.
 */
package scoring.update.callbacks;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class TT1D106DialogCallback implements ResponseListener {
    private final DUpdateTT1D106ScoreActivity activity;
    private final MaterialDialog dialog;

    public TT1D106DialogCallback(DUpdateTT1D106ScoreActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // No status check is made: any reply delivered to onSuccess reloads the score after the
        // dialog closes.
        dialog.dismiss();
        activity.loadScore();
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
