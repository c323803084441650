/*
 * Handles the reply to a fixture creation request. On a 200 "success" status it marks the
 * activity's tournament as scheduled and closes the screen with result code 1007 and a "scheduled"
 * extra of true. Other replies and failures leave the screen open and unchanged.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.caltazo.ssp.DCreateFixtureActivity;

import app.network.callbacks.ResponseListener;

public class DCreateFixtureCallback implements ResponseListener {
    public final DCreateFixtureActivity activity;

    public DCreateFixtureCallback(DCreateFixtureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // has() only checks the key exists; a JSON null there would still fail on getAsJsonObject.
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                // The tournament is marked scheduled before the result is returned, so the caller
                // sees the updated state.
                activity.tournaments.setScheduledTournament(true);
                Intent intent = new Intent();
                // The extra is only ever true here, because this path runs on success alone.
                intent.putExtra("scheduled", true);
                // The caller must match result code 1007 to read the "scheduled" extra.
                activity.setResult(1007, intent);
                // finish() after setResult delivers code 1007 and this intent to the activity that
                // started this screen.
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
