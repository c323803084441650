package app.scoring.callbacks;

import android.widget.ImageView;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback for updating Beach Volleyball match score image */
public class BeachVolleyballImageUpdateCallback implements ResponseListener {
  public final DUpdateD107BeachVolleyballScoreActivity activity;
  public final ImageView first;
  public final ImageView second;

  public BeachVolleyballImageUpdateCallback(
      DUpdateD107BeachVolleyballScoreActivity activity, ImageView first, ImageView second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }

  @Override
  public void onFailure(Throwable e) {
    // Failed to update score
    activity.enableScoreButtons(first, second);
  }

  /**
   * The buttons are re-enabled on any reply; on a confirmed success the score card is reloaded.
   */
  @Override
  public void onSuccess(JsonObject result) {
    activity.enableScoreButtons(first, second);
    if (result.has("statusDetails")) {
      // response main body
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();

      // if success
      if (code == 200 && value.equalsIgnoreCase("success")) {
        activity.loadScoreCard();
      }
    }
  }
}
