/*
 * Passed to the table tennis result-edit request of the TT1 screen. Its only link to the screen is
 * the activity's loadMatchState, which it calls once for each reply that confirms success.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Reloads the match state only when the reply's status block holds code 200 and value "success"; a
 * failed request leaves the screen unchanged.
 */
public class TableTennisResultEditCallback implements ResponseListener {
    public final DUpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisResultEditCallback(DUpdateTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Transport failures are swallowed, and no message or reload follows.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A reply without statusDetails is treated the same as a rejected one.
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // The value is compared ignoring case, so any other value with code 200 skips the
            // reload.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                activity.loadMatchState();
            }
        }
    }
}
