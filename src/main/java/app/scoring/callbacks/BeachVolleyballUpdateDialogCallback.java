/*
 * Closes a Beach Volleyball scoring dialog once its update request is answered. onFailure
 * dismisses the dialog straight away; onSuccess reloads the score card and then dismisses the
 * dialog, but only when statusDetails carry code 200 and "success" in any letter case.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BeachVolleyballScoreActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback for BeachVolleyball scoring dialog updates */
public class BeachVolleyballUpdateDialogCallback implements ResponseListener {
  public final DUpdateD107BeachVolleyballScoreActivity activity;
  public final MaterialDialog dialog;

  public BeachVolleyballUpdateDialogCallback(
      DUpdateD107BeachVolleyballScoreActivity activity, MaterialDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onFailure(Throwable e) {
    dialog.dismiss();
  }

  @Override
  public void onSuccess(JsonObject result) {
    // Without statusDetails, or with any other code or value, the score card does not reload and
    // the dialog does not close.
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.loadScoreCard();
        dialog.dismiss();
      }
    }
  }
}
