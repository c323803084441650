/*
 * Handles the reply to a squash score save. On a code 200 "success" status it sends a second
 * request through the activity's scoreViewHelper to save the match result, using the winner id of
 * matches4 and two zeros. The activity's dialog closes on every path. The activity finishes once
 * that result save reports either success or an error.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107SquashScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class SquashMatchSaveCallback implements ResponseListener {
    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                // The dialog stays open while this second request runs; both of its callbacks
                // close it.
                activity.scoreViewHelper.updateMatchResult(activity.formatType, activity.organizedMatches, activity.matches4, activity.matches4.getWinnerId(), 0, 0, new MatchSaveCallback() {
                    @Override
                    public void onSaved(String message, int matchId) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    @Override
                    public void onError(Exception exception) {
                        activity.dialogHelper.dismiss();
                        // An error still finishes the activity, but no toast is shown.
                        activity.finish();
                    }
                });
                // Returning here skips the dismiss below, which would otherwise close the dialog
                // before the result save answers.
                return;
            }
        }
        // Reached when the status block is missing or not a success; the activity stays open.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    public final DUpdateTT23D107SquashScoreActivity activity;

    public SquashMatchSaveCallback(DUpdateTT23D107SquashScoreActivity activity) {
        this.activity = activity;
    }
}
