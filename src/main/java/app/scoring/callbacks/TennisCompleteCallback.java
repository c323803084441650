package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback that refreshes the Tennis score after a successful update */
public class TennisCompleteCallback implements ResponseListener {
  public final DUpdateD107TennisScoreActivity activity;

  public TennisCompleteCallback(DUpdateD107TennisScoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {
    activity.enableScoringButtons();
  }

  /**
   * The scoring buttons are re-enabled on any reply or failure; on a confirmed success the score
   * reloads.
   */
  @Override
  public void onSuccess(JsonObject result) {
    activity.enableScoringButtons();
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScore();
      }
    }
  }
}
