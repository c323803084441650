/*
 * Reloads the Carrom score through loadScore after the server confirms an update. A failure does
 * nothing, and so does a reply that lacks statusDetails or carries a code other than 200 or a
 * value other than "success" compared without case.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback that refreshes the Carrom score after a successful update */
public class CarromCompleteCallback implements ResponseListener {
  public final DUpdateD107CarromScoreActivity activity;

  public CarromCompleteCallback(DUpdateD107CarromScoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {
    // no-op
  }

  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      // For example, code 200 with "Success" reloads, but code 500 with "success" does not.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScore();
      }
    }
  }
}
