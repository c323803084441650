package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TableTennisScoreActivity;

import e.a.b.g_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/** Callback for TableTennis scoring dialog updates */
public class TableTennisUpdateDialogCallback implements ResponseListener {
  public final g_2 dialog;
  public final DUpdateD107TableTennisScoreActivity activity;

  public TableTennisUpdateDialogCallback(
      DUpdateD107TableTennisScoreActivity activity, g_2 dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onFailure(Throwable e) {
    dialog.dismiss();
  }

  /**
   * The score is reloaded before the dialog is dismissed; without statusDetails the dialog stays
   * open.
   */
  @Override
  public void onSuccess(l_2 result) {
    if (result.y("statusDetails")) {
      int code = result.x("statusDetails").u("code").c();
      String value = result.x("statusDetails").u("value").l();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScore();
        dialog.dismiss();
      }
    }
  }
}
