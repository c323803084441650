/*
 * Receives the reply to an archery scoring request and reads the code and value from its
 * statusDetails, but neither outcome leads to any action: no dialog is closed, no scores are
 * reloaded and no message is shown.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ArcheryScoringCallback implements ResponseListener {
    public final DUpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryScoringCallback(DUpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // A reply without statusDetails is ignored.
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // A successful response needs no further action.
            }
        }
    }

    /**
     * A failed request is ignored too, so nothing on the screen changes.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
