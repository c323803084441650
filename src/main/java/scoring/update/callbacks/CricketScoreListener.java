/*
 * Listens for the reply to a cricket score update and turns scoring back on for every outcome
 * before doing anything else.
 */
package scoring.update.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Reloads the cricket score after a successful update. Failures and non-success replies only
 * enable scoring again.
 */
public class CricketScoreListener implements ResponseListener {
  public final DUpdateTT1D107CricketScoreActivity activity;

  @Override
  public void onFailure(Throwable t) {
    activity.enableScoring();
  }

  @Override
  public void onSuccess(JsonObject response) {
    // enableScoring runs before the status check, so it happens even when statusDetails is missing
    // or reports an error.
    activity.enableScoring();
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Only a code of exactly 200 with "success" in any letter case triggers the reload.
        activity.loadScore();
      }
    }
  }

  public CricketScoreListener(DUpdateTT1D107CricketScoreActivity activity) {
    this.activity = activity;
  }
}
