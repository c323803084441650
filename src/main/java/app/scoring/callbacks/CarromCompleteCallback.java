package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;

import e.l.e.l_2;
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

  /**
   * The score is reloaded only on code 200 with "success"; failures are ignored.
   */
  @Override
  public void onSuccess(l_2 result) {
    if (result.y("statusDetails")) {
      int code = result.x("statusDetails").u("code").c();
      String value = result.x("statusDetails").u("value").l();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScore();
      }
    }
  }
}
