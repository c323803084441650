package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Response listener for the table tennis request made while a dialog is showing; the dialog is
 * closed on success or on a transport failure.
 */
public class TableTennisClosingCallback implements ResponseListener {
    public final UpdateTT23D107TableTennisScoreActivity activity;
    public final g_2 dialog;

    public TableTennisClosingCallback(UpdateTT23D107TableTennisScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(l_2 response) {
        // A response without statusDetails, or with any status other than code 200 and "success",
        // leaves the dialog open and reloads nothing.
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String message = response.x("statusDetails").u("value").l();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
    }
}
