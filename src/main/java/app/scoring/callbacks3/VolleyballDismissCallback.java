package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Closes the dialog and reloads the volleyball score card after a confirmed update.
 */
public class VolleyballDismissCallback implements ResponseListener {

    public final UpdateD107VolleyballScoreActivity activity;
    public final g_2 dialog;

    public VolleyballDismissCallback(UpdateD107VolleyballScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(l_2 result) {
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String message = result.x("statusDetails").u("value").l();
            // A non-success reply keeps the dialog open, while a transport failure closes it.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                dialog.dismiss();
                activity.loadScoreCard();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
