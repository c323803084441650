package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BeachVolleyballScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/** Callback for BeachVolleyball scoring dialog updates */
public class BeachVolleyballUpdateDialogCallback implements ResponseListener {
  public final DUpdateD107BeachVolleyballScoreActivity activity;
  public final g_2 dialog;

  public BeachVolleyballUpdateDialogCallback(
      DUpdateD107BeachVolleyballScoreActivity activity, g_2 dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onFailure(Throwable e) {
    dialog.dismiss();
  }

  /**
   * The dialog closes on failure, or on success only with code 200 and "success"; any other status
   * leaves it open.
   */
  @Override
  public void onSuccess(l_2 result) {
    if (result.y("statusDetails")) {
      int code = result.x("statusDetails").u("code").c();
      String value = result.x("statusDetails").u("value").l();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScoreCard();
        dialog.dismiss();
      }
    }
  }
}
