package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Closes the dialog and reloads archery scores after a finish request.
 */
public class ArcheryFinishCallback implements ResponseListener {

    public final UpdateD107ArcheryScoringActivity activity;
    public final g_2 dialog;

    public ArcheryFinishCallback(UpdateD107ArcheryScoringActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(l_2 result) {
        // The dialog is dismissed before the status check, so it closes on any reply, successful
        // or not.
        dialog.dismiss();
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                UpdateD107ArcheryScoringActivity.reloadChallengeScore(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
