package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Refreshes the baseball score and then closes the dialog after a confirmed update.
 */
public class BaseballDismissCallback implements ResponseListener {

    public final UpdateD107BaseballActivity activity;
    public final g_2 dialog;

    public BaseballDismissCallback(UpdateD107BaseballActivity activity, g_2 dialog) {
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
                activity.refreshScore();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }
}
