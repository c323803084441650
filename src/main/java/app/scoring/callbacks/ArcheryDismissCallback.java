package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import e.a.b.g_2;
import e.l.e.l_2;

/**
 * Closes its dialog on any reply, then reloads archery scores only on a confirmed success.
 */
public class ArcheryDismissCallback implements ResponseListener {

    public final DUpdateD107ArcheryScoringActivity activity;

    public final g_2 dialog;

    public ArcheryDismissCallback(DUpdateD107ArcheryScoringActivity dUpdateD107ArcheryScoringActivity, g_2 dialog) {
        this.activity = dUpdateD107ArcheryScoringActivity;
        this.dialog = dialog;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
        // A failed call also closes the dialog.
        this.dialog.dismiss();
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(l_2 jsonObject) {
        // The dismiss comes before the status check, so a reply without statusDetails or with an
        // error code still closes the dialog.
        this.dialog.dismiss();
        if (jsonObject.y("statusDetails")) {
            int code = jsonObject.x("statusDetails").u("code").c();
            String value = jsonObject.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                DUpdateD107ArcheryScoringActivity.refreshScores(this.activity);
            }
        }
    }
}
