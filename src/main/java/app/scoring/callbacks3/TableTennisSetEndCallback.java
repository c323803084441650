/*
 * After a set-end request, asks the table tennis activity to fetchScore when the reply reports
 * code 200 and a "success" value, both of which must match. Other replies and all failures do
 * nothing, so the shown score stays as it was until it is fetched again.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TableTennisSetEndCallback implements ResponseListener {
    public final UpdateD107TableTennisScoreActivity activity;

    public TableTennisSetEndCallback(UpdateD107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                activity.fetchScore();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
