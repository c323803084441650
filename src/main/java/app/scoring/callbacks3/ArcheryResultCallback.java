/*
 * Receives the reply to an archery scoring request and reads its status, but takes no action on a
 * confirmed reply, an unconfirmed one or a transport failure.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ArcheryResultCallback implements ResponseListener {

    public final UpdateD107ArcheryScoringActivity activity;

    public ArcheryResultCallback(UpdateD107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Once statusDetails is present, it must hold both code and value, since each is read
        // before the success test.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // nothing to do on success
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
