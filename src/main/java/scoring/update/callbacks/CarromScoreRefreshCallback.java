package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the carrom score after any reply without checking its status; the dialog is dismissed
 * either way.
 */
public class CarromScoreRefreshCallback implements ResponseListener {
    public final DUpdateTT1D107CarromScoreActivity activity;
    public final g_2 dialog;

    public CarromScoreRefreshCallback(DUpdateTT1D107CarromScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        dialog.dismiss();
        activity.loadMatchScore();
    }
}
