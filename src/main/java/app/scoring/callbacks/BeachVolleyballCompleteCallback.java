/*
 * Reloads the Beach Volleyball score card once the server confirms an update, holding only the
 * activity. Failures are ignored, so the screen keeps whatever it showed before.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback that refreshes the BeachVolleyball score card after a successful update */
public class BeachVolleyballCompleteCallback implements ResponseListener {
  public final DUpdateD107BeachVolleyballScoreActivity activity;

  public BeachVolleyballCompleteCallback(DUpdateD107BeachVolleyballScoreActivity activity) {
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
      // Only code 200 with a value equal to "success", regardless of case, triggers loadScoreCard;
      // a reply lacking statusDetails does nothing.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScoreCard();
      }
    }
  }
}
