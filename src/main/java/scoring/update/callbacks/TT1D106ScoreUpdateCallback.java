package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Refreshes the score after any successful reply without reading its status, and dismisses the
 * dialog on both success and failure.
 */
public class TT1D106ScoreUpdateCallback implements ResponseListener {
    public final DUpdateTT1D106ScoreActivity activity;
    public final g_2 dialog;

    public TT1D106ScoreUpdateCallback(DUpdateTT1D106ScoreActivity activity, g_2 dialog) {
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
        activity.loadScore();
    }
}
