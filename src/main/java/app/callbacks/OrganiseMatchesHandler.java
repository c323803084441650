/*
 * Completes a match-scheduling request: only a statusDetails of code 200 with value "success"
 * makes the activity finish through finishWithScheduled with true; any other reply or a failure
 * leaves the screen open with no message.
 */
package app.callbacks;

import com.caltazo.ssp.OrganiseMatchesActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class OrganiseMatchesHandler implements ResponseListener {
    public final OrganiseMatchesActivity activity;

    public OrganiseMatchesHandler(OrganiseMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply lacking statusDetails counts as not scheduled.
        if (response.has("statusDetails")) {

            int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (status == 200 && msg.equalsIgnoreCase("success")) {
                OrganiseMatchesActivity.finishWithScheduled(activity, true);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
