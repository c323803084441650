/*
 * Reloads the Table Tennis score with loadScore after the server confirms an update, holding only
 * the activity. A failure is ignored.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback that refreshes the TableTennis score after a successful update */
public class TableTennisCompleteCallback implements ResponseListener {
  public final DUpdateD107TableTennisScoreActivity activity;

  public TableTennisCompleteCallback(DUpdateD107TableTennisScoreActivity activity) {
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
      // Needs statusDetails with code 200 and a value equal to "success" in any case; for example,
      // code 200 with "error" leaves the score as shown.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScore();
      }
    }
  }
}
