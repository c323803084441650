/*
 * Reloads the D103 scores through loadScores after a confirmed update, keeping only the activity
 * passed in. Failures are ignored.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD103Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback that reloads D103 scores after a successful update */
public class D103CompleteCallback implements ResponseListener {
  public final DUpdateD103Activity activity;

  public D103CompleteCallback(DUpdateD103Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {
    // no-op
  }

  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      // response main body
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();

      // if success
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Reached only when statusDetails exist with code 200 and a value matching "success"
        // without regard to case; any other reply leaves the shown scores unchanged.
        activity.loadScores();
      }
    }
  }
}
