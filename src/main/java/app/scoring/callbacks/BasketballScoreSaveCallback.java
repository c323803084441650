/*
 * Reacts to the reply of a Basketball score save request. A failure only dismisses the dialog
 * passed in; a confirmed success refreshes the activity's challenge score and then dismisses the
 * dialog, and any other reply leaves the dialog showing.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BasketballActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback for saving Basketball scores */
public class BasketballScoreSaveCallback implements ResponseListener {
  public final DUpdateD107BasketballActivity activity;
  public final MaterialDialog dialog;

  public BasketballScoreSaveCallback(
      DUpdateD107BasketballActivity activity, MaterialDialog dialog) {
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
      // Both parts must match: code 200 with "SUCCESS" passes because case is ignored, but code
      // 201 with "success" does not.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        activity.refreshChallengeScore();
        dialog.dismiss();
      }
    }
  }
}
