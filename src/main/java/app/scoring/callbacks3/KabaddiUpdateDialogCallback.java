package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107KabaddiScoringActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Closes the kabaddi update dialog after a successful update, then fetches the challenge score
 * again.
 */
public class KabaddiUpdateDialogCallback implements ResponseListener {
    public final UpdateD107KabaddiScoringActivity activity;
    public final g_2 dialog;

    public KabaddiUpdateDialogCallback(UpdateD107KabaddiScoringActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The dialog closes on failure too, but the score is only fetched again after a success.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                dialog.dismiss();
                activity.fetchChallengeScore();
            }
        }
    }
}
