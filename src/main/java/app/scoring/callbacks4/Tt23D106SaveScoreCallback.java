/*
 * Handles the reply to saving a D106 match score. On a 200 "success" status it asks the activity's
 * MatchResultUpdater to record the match winner. However that update ends, the dialog closes, a
 * toast is shown and the activity finishes. Any other status shows "Match score not saved" and
 * keeps the screen open. A reply without statusDetails, or a transport failure, only closes the
 * dialog.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D106ScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class Tt23D106SaveScoreCallback implements ResponseListener {
    public final UpdateTT23D106ScoreActivity activity;

    public Tt23D106SaveScoreCallback(UpdateTT23D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The winner id is read from activity.match, so match must already be set when
                // this reply arrives. The two 0.0 values go to the updater unchanged.
                activity.matchResultUpdater.updateMatchResult(activity.formatType, activity.organizedMatches, activity.match,
                        activity.match.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                            @Override
                            public void onSuccess(String contactNo, int pairIndex) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                // The screen closes whether the result update succeeds or fails;
                                // only the toast tells them apart.
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception exception) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        });
            } else {
                // The screen stays open here, unlike after either updater outcome.
                activity.dialogHelper.dismiss();
                Toast.makeText(activity.context, "Match score not saved", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A reply without statusDetails closes the dialog and shows no toast.
            activity.dialogHelper.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure closes the dialog, shows no toast and leaves the screen open.
        activity.dialogHelper.dismiss();
    }
}
