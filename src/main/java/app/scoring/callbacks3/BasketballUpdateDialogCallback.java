package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BasketballActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Refreshes the basketball screen after an update succeeds and closes the dialog that started it.
 */
public class BasketballUpdateDialogCallback implements ResponseListener {
    public final UpdateD107BasketballActivity activity;
    public final g_2 dialog;

    public BasketballUpdateDialogCallback(UpdateD107BasketballActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request dismisses the dialog; a response that is not a success keeps it open.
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
