package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the match score only when the reply's status block reports code 200 with value
 * "success"; failures are ignored.
 */
public class CarromScoreUpdateCallback implements ResponseListener {
    public final DUpdateTT1D107CarromScoreActivity activity;

    public CarromScoreUpdateCallback(DUpdateTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        // A reply without a status block does nothing, and neither does a code other than 200 or a
        // value other than "success".
        if (jsonObject.y("statusDetails")) {
            int statusCode = jsonObject.x("statusDetails").u("code").c();
            String status = jsonObject.x("statusDetails").u("value").l();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchScore();
            }
        }
    }
}
