package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BasketballActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;
import e.a.b.g_2;

/**
 * Refreshes the basketball screen after a successful update and dismisses the dialog passed in.
 */
public class BasketballUpdateCallback implements ResponseListener {
    public final UpdateD107BasketballActivity activity;
    public final g_2 dialog;

    public BasketballUpdateCallback(UpdateD107BasketballActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failure only closes the dialog; no retry or message happens here.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.refresh();
                dialog.dismiss();
            }
        }
    }
}
