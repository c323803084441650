/*
 * Closes a Table Tennis scoring dialog once its update is answered. onFailure dismisses the dialog
 * right away, while onSuccess reloads the score and then dismisses it, but only for a reply whose
 * statusDetails hold code 200 and "success" in any letter case.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TableTennisScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback for TableTennis scoring dialog updates */
public class TableTennisUpdateDialogCallback implements ResponseListener {
  public final MaterialDialog dialog;
  public final DUpdateD107TableTennisScoreActivity activity;

  public TableTennisUpdateDialogCallback(
      DUpdateD107TableTennisScoreActivity activity, MaterialDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onFailure(Throwable e) {
    dialog.dismiss();
  }

  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      // Any other reply, including one without statusDetails, leaves the dialog open and the score
      // not reloaded.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScore();
        dialog.dismiss();
      }
    }
  }
}
