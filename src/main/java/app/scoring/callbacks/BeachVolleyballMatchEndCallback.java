/*
 * Ends a Beach Volleyball match in two chained requests. When the score save this listener
 * receives succeeds, the activity's challenge8 is marked "ended", stamped with the current time
 * and sent through updateDemoChallenge with an inner listener. Only when that second reply also
 * succeeds does a toast appear and the activity finish. A failure of either request hides the
 * activity's dialogHelper.
 */
package app.scoring.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

/** Callback to finish a BeachVolleyball match and persist final state */
public class BeachVolleyballMatchEndCallback implements ResponseListener {
  public final DUpdateD107BeachVolleyballScoreActivity activity;

  public BeachVolleyballMatchEndCallback(DUpdateD107BeachVolleyballScoreActivity activity) {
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
      // A statusDetails block with any other code or value hides the dialog in the else branch,
      // while a reply with no statusDetails at all skips both branches.
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // Score updated successfully
        activity.challenge8.setChallengeAction("ended");
        activity.challenge8.setModifiedOn(AppUtils.currentTimeMillis());
        // The dialog is hidden before the second request is sent, not after its reply arrives.
        activity.dialogHelper.hide();
        SportsApiCalls.updateDemoChallenge(
            activity.challenge8,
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
                    // Only this path closes the screen; an inner reply with another code or value
                    // leaves the activity open.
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
      } else {
        activity.dialogHelper.hide();
      }
    }
  }
}
