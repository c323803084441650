package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Closes the given dialog and reloads archery scores after a confirmed server update.
 */
public class ArcheryDismissCallback implements ResponseListener {

    public final UpdateD107ArcheryScoringActivity activity;
    public final g_2 dialog;

    public ArcheryDismissCallback(UpdateD107ArcheryScoringActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // On a non-success reply the dialog stays open, unlike a transport failure, which
            // always closes it.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                dialog.dismiss();
                UpdateD107ArcheryScoringActivity.reloadChallengeScore(activity);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
