/*
 * Reloads the volleyball score after the server confirms an update.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107VolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class VolleyballScoreListener implements ResponseListener {
  public final DUpdateTT23D107VolleyballScoreActivity activity;

  @Override
  public void onFailure(Throwable t) {}

  @Override
  public void onSuccess(JsonObject response) {
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Only code 200 with "success" in any letter case triggers loadScore; every other reply is
        // dropped silently.
        activity.loadScore();
      }
    }
  }

  public VolleyballScoreListener(DUpdateTT23D107VolleyballScoreActivity activity) {
    this.activity = activity;
  }
}
