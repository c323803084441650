package app.scoring.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107SquashScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback for updating Squash score images */
public class SquashImageUpdateCallback implements ResponseListener {
  public final DUpdateD107SquashScoreActivity activity;
  public final ImageView first;
  public final ImageView second;

  public SquashImageUpdateCallback(
      DUpdateD107SquashScoreActivity activity, ImageView first, ImageView second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }

  @Override
  public void onFailure(Throwable e) {
    // Failed to update score: the buttons come back so scoring can be retried
    activity.enableScoreButtons(first, second);
  }

  /**
   * The score buttons are re-enabled on any reply or a failure; on a confirmed success the score
   * card is reloaded.
   */
  @Override
  public void onSuccess(JsonObject result) {
    activity.enableScoreButtons(first, second);
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScoreCard();
      }
    }
  }
}
