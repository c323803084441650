package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BasketballActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Closes the dialog on failure; on success it closes it only when statusDetails reports code 200
 * and "success".
 */
public class BasketballUpdateCallback implements ResponseListener {
    public final DUpdateD107BasketballActivity activity;
    public final g_2 dialog;

    public BasketballUpdateCallback(DUpdateD107BasketballActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 result) {
        // Without statusDetails nothing happens and the dialog stays open.
        if (result.y("statusDetails")) {
            int code = result.x("statusDetails").u("code").c();
            String value = result.x("statusDetails").u("value").l();
            // Both the code and the value must match, and the value is compared ignoring case.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The score card is reloaded before the dialog is dismissed.
                activity.loadScoreCard();
                dialog.dismiss();
            }
        }
    }
}
