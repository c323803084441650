/*
 * When any reply arrives, closes the given dialog and reloads the activity's score without
 * checking a status block; a transport failure only closes the dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TT1D106ScoreUpdateCallback implements ResponseListener {
    public final DUpdateTT1D106ScoreActivity activity;
    public final MaterialDialog dialog;

    public TT1D106ScoreUpdateCallback(DUpdateTT1D106ScoreActivity activity, MaterialDialog dialog) {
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
        // Even a reply that reports an error status reaches loadScore.
        activity.loadScore();
    }
}
