package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BasketballScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Holds the dialog open until the reply is read; it is dismissed on failure or on a successful
 * status.
 */
public class BasketballScoreUpdateCallback implements ResponseListener {
    public final DUpdateTT23D107BasketballScoreActivity activity;
    public final g_2 dialog;

    public BasketballScoreUpdateCallback(DUpdateTT23D107BasketballScoreActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        // If the status block is missing or not a success, the dialog is not dismissed here and
        // stays on screen.
        if (jsonObject.y("statusDetails")) {
            int statusCode = jsonObject.x("statusDetails").u("code").c();
            String status = jsonObject.x("statusDetails").u("value").l();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadScore();
                dialog.dismiss();
            }
        }
    }
}
