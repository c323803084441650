package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD102Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

/** Callback to finalize a D102 match and update challenge status */
public class D102MatchEndCallback implements ResponseListener {
  public final DUpdateD102Activity activity;

  public D102MatchEndCallback(DUpdateD102Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {
    // The outer failure uses getDialogHelperForNav, and the inner failure uses getDialogHelper.
    activity.dialogHelper.dismiss();
  }

  /**
   * After the score save succeeds, the challenge is set to "ended" with the current time and the
   * chosen winner and updated; the screen closes only when that second request also succeeds.
   */
  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        activity.challenge.setChallengeAction("ended");
        activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
        // The chosen winner is the challenge's winner, as in the real D102SaveMatchCallback.
        activity.challenge.setChallengeWinnerId(activity.scoreCard.getWinnerId());
        activity.dialogHelper.hide();
        SportsApiCalls.updateDemoChallenge(
            activity.challenge,
            new ResponseListener() {
              @Override
              public void onFailure(Throwable e) {
                activity.dialogHelper.dismiss();
              }

              @Override
              public void onSuccess(JsonObject result) {
                // response main body
                if (result.has("statusDetails")) {
                  int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                  String value = result.getAsJsonObject("statusDetails").get("value").getAsString();

                  if (code == 200 && value.equalsIgnoreCase("success")) {
                    // Success
                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                        .show();
                    activity.finish();
                  }
                }
              }
            });
            return;
      }
    }
      activity.dialogHelper.dismiss();
  }
}
