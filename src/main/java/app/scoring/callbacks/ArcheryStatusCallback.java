/*
 * Reads the status of a reply sent from the archery scoring screen without acting on it: failures
 * are ignored, and a successful reply only has its statusDetails code and value read, so nothing
 * on the screen changes either way.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ArcheryStatusCallback implements ResponseListener {

    public final DUpdateD107ArcheryScoringActivity activity;

    public ArcheryStatusCallback(DUpdateD107ArcheryScoringActivity dUpdateD107ArcheryScoringActivity) {
        this.activity = dUpdateD107ArcheryScoringActivity;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only code 200 goes any further; any other code ends the method.
            if (code == 200) {
                // the result of this check is not used
                value.equalsIgnoreCase("success");
            }
        }
    }
}
