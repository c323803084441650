/*
 * Reloads the activity's baseball score card only when the reply's statusDetails has code 200 and
 * the value "success" in any letter case. Any other reply, or a failure, leaves the screen as it
 * is.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BaseballActivity;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class BaseballRefreshCallback implements ResponseListener {

    public final DUpdateTT23D107BaseballActivity activity;

    public BaseballRefreshCallback(DUpdateTT23D107BaseballActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure does nothing here, because this callback holds no dialog or button state to reset.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                activity.loadScoreCard();
            }
        }
    }
}
