package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BaseballActivity;

import app.network.callbacks.ResponseListener;

import e.l.e.l_2;

/**
 * Reloads the baseball score card after the server accepts the request; a failure is silently
 * ignored.
 */
public class BaseballRefreshCallback implements ResponseListener {

    public final DUpdateTT23D107BaseballActivity activity;

    public BaseballRefreshCallback(DUpdateTT23D107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(l_2 responseObj) {
        if(responseObj.y("statusDetails")) {
            int statusCode = responseObj.x("statusDetails").u("code").c();
            String statusVal = responseObj.x("statusDetails").u("value").l();

            // The code 200 and a "success" value are both required before the card is reloaded.
            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }
}
