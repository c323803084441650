package app.scoring.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback for updating TableTennis score images */
public class TableTennisImageUpdateCallback implements ResponseListener {
  public final DUpdateD107TableTennisScoreActivity activity;
  public final ImageView first;
  public final ImageView second;

  public TableTennisImageUpdateCallback(
      DUpdateD107TableTennisScoreActivity activity, ImageView first, ImageView second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }

  @Override
  public void onFailure(Throwable e) {
    // Failed to update score
    activity.loadScore();
    activity.enableButtons(first, second);
  }

  /**
   * The two buttons are re-enabled on any reply or failure; on success or a failure the score is
   * reloaded.
   */
  @Override
  public void onSuccess(JsonObject result) {
    activity.enableButtons(first, second);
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
