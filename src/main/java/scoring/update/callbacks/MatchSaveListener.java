/*
 * Handles the reply to a score save and, on success, writes the match result through the
 * activity's matchService. updateMatchResult receives the format type, organized matches, match
 * and winner id, plus two 0.0 values. Its callback closes a dialog, shows a toast and finishes the
 * activity whether the update succeeds or fails. A failed request or a non-success reply only
 * closes a dialog and keeps the screen open.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class MatchSaveListener implements ResponseListener {
  public final DUpdateTT23D106ScoreActivity activity;

  @Override
  public void onFailure(Throwable t) {
    // A network failure closes the same getPresenterForEnd dialog that the final line closes for a
    // non-success reply.
    DUpdateTT23D106ScoreActivity.getPresenterForEnd(activity).dismiss();
  }

  @Override
  public void onSuccess(JsonObject response) {
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // The winner id is read from the current match when the reply arrives, so the match must
        // already be set on the activity.
        activity.matchService.updateMatchResult(
            activity.formatType,
            activity.organizedMatches,
            activity.match,
            activity.match.getWinnerId(),
            0.0,
            0.0,
            new MatchSaveCallback() {
              @Override
              public void onSuccess(String message, int code) {
                DUpdateTT23D106ScoreActivity.getPresenterForCards(activity).dismiss();
                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                    .show();
                activity.finish();
              }

              @Override
              public void onError(Exception e) {
                DUpdateTT23D106ScoreActivity.getPresenterForStart(activity).dismiss();
                Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT)
                    .show();
                activity.finish();
              }
            });
        // Returning skips the final dismiss, so the callback above decides which dialog closes.
        return;
      }
    }
    DUpdateTT23D106ScoreActivity.getPresenterForEnd(activity).dismiss();
  }

  public MatchSaveListener(DUpdateTT23D106ScoreActivity activity) {
    this.activity = activity;
  }
}
