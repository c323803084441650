package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD103Activity;

import e.l.e.l_2;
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

  /**
   * Scores are reloaded only on code 200 with "success"; failures and other statuses are ignored.
   */
  @Override
  public void onSuccess(l_2 result) {
    if (result.y("statusDetails")) {
      // response main body
      int code = result.x("statusDetails").u("code").c();
      String value = result.x("statusDetails").u("value").l();

      // if success
      if (code == 200 && value.equalsIgnoreCase("success")) {
        activity.loadScores();
      }
    }
  }
}
