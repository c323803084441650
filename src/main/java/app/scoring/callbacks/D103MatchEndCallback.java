/*
 * Ends a D103 match in two chained requests. After the score save this listener receives succeeds,
 * the activity's challenge is marked "ended", stamped with the current time, given the user id of
 * the scoreCard passed to the constructor as winner, and sent through updateDemoChallenge. A
 * confirmed reply to that second request shows a toast and finishes the activity, and the
 * onFailure of either request dismisses dialogHelper.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD103Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

/** Callback executed when updating the challenge to mark a D103 match as ended */
public class D103MatchEndCallback implements ResponseListener {
  public final DUpdateD103Activity activity;
  /**
   * Supplies the winner id: the user this card belongs to is recorded as the challenge winner.
   */
  public final ScoreCardD103 scoreCard;

  public D103MatchEndCallback(DUpdateD103Activity activity, ScoreCardD103 scoreCard) {
    this.activity = activity;
    this.scoreCard = scoreCard;
  }

  @Override
  public void onFailure(Throwable e) {
    activity.dialogHelper.dismiss();
  }

  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        activity.challenge.setChallengeAction("ended");
        activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
        activity.challenge.setChallengeWinnerId(scoreCard.getUserId());
        // hide is used here, not dismiss, just before the second request is sent.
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

                  // if success
                  if (code == 200 && value.equalsIgnoreCase("success")) {
                    // Show success and finish
                    Toast.makeText(
                            DUpdateD103Activity.getContext(activity),
                            "Match score saved",
                            Toast.LENGTH_SHORT)
                        .show();
                    activity.finish();
                  }
                }
              }
            });
            // Returning here keeps the dismiss below from running on the success path, so that
            // dismiss is reached only when statusDetails are missing or report another code or
            // value.
            return;
      }
    }
      activity.dialogHelper.dismiss();
  }
}
