/*
 * Finishes a Squash match once its score save is answered. On a confirmed save, the activity's
 * challenge is closed out and sent through updateDemoChallenge with a nested listener. That
 * listener shows a toast and finishes the activity when the second reply is also confirmed. Each
 * network failure, and any first reply that is not confirmed, hides the activity's dialogHelper.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107SquashScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

/** Callback for ending a Squash match */
public class SquashMatchEndCallback implements ResponseListener {
  public final DUpdateD107SquashScoreActivity activity;

  public SquashMatchEndCallback(DUpdateD107SquashScoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {
    activity.dialogHelper.hide();
  }

  /**
   * Two steps: after the score save succeeds, the challenge is marked "ended", stamped with the
   * current time and sent through updateDemoChallenge.
   */
  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      // Confirmed means statusDetails are present with code 200 and a value of "success" ignoring
      // case, and both the outer and the inner listener check it.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.challenge.setChallengeAction("ended");
        activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
        // The dialog is hidden before updateDemoChallenge is called, not after its reply arrives.
        activity.dialogHelper.hide();
        SportsApiCalls.updateDemoChallenge(
            activity.challenge,
            new ResponseListener() {
              @Override
              public void onFailure(Throwable e) {
                activity.dialogHelper.hide();
              }

              @Override
              public void onSuccess(JsonObject result) {
                // response main body
                if (result.has("statusDetails")) {
                  int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                  String value = result.getAsJsonObject("statusDetails").get("value").getAsString();

                  // if success
                  if (code == 200 && value.equalsIgnoreCase("success")) {
                    Toast.makeText(
                            activity.context,
                            "Match score saved",
                            Toast.LENGTH_SHORT)
                        .show();
                    activity.finish();
                  }
                }
              }
            });
        // The return skips the hide below, which is the fallback for a missing statusDetails block
        // or an unconfirmed reply.
        return;
      }
    }
    activity.dialogHelper.hide();
  }
}
