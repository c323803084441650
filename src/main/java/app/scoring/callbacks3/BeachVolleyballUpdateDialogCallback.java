package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BeachVolleyballScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the beach volleyball score after a successful update, then dismisses the dialog.
 */
public class BeachVolleyballUpdateDialogCallback implements ResponseListener {
    public final UpdateD107BeachVolleyballScoreActivity activity;
    public final g_2 dialog;

    public BeachVolleyballUpdateDialogCallback(UpdateD107BeachVolleyballScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Any failure closes the dialog without reloading the score.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.loadChallengeScore();
                dialog.dismiss();
            }
        }
    }
}
