/*
 * Ends a Table Tennis match in two chained requests. A confirmed score save marks the activity's
 * challenge "ended", stamps it with the current time, hides dialogHelper and sends the challenge
 * through updateDemoChallenge. A confirmed reply to that request shows "Match score saved" and
 * finishes the activity. A failure of either request, or an unconfirmed first reply, hides
 * dialogHelper.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TableTennisScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

/** Callback for ending a TableTennis match */
public class TableTennisMatchEndCallback implements ResponseListener {
  public final DUpdateD107TableTennisScoreActivity activity;

  public TableTennisMatchEndCallback(DUpdateD107TableTennisScoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {
    activity.dialogHelper.hide();
  }

  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
      // Confirmed means statusDetails are present with code 200 and a value matching "success"
      // without case, so "Success" passes and code 404 does not.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.challenge.setChallengeAction("ended");
        activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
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
                    // An inner reply that is not confirmed neither shows the toast nor finishes
                    // the activity.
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
        // Returning here stops the fallback hide below, which covers a missing statusDetails block
        // or any other code or value.
        return;
      }
    }
    activity.dialogHelper.hide();
  }
}
