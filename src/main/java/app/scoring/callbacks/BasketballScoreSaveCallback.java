package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BasketballActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/** Callback for saving Basketball scores */
public class BasketballScoreSaveCallback implements ResponseListener {
  public final DUpdateD107BasketballActivity activity;
  public final g_2 dialog;

  public BasketballScoreSaveCallback(
      DUpdateD107BasketballActivity activity, g_2 dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onFailure(Throwable e) {
    dialog.dismiss();
  }

  /**
   * The dialog closes on failure, but on success only when statusDetails reports code 200 and
   * "success"; otherwise it stays open.
   */
  @Override
  public void onSuccess(l_2 result) {
    if (result.y("statusDetails")) {
      int code = result.x("statusDetails").u("code").c();
      String value = result.x("statusDetails").u("value").l();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        activity.loadScoreCard();
        dialog.dismiss();
      }
    }
  }
}
