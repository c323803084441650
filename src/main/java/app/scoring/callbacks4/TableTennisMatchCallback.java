/*
 * Saves the table tennis match result once the score request returns success. It passes the match,
 * its winner id and two fixed 0.0 values to the activity's matchResultUpdater, then closes the
 * progress dialog and finishes the screen. A non-success status or a transport failure only
 * dismisses the dialog and leaves the activity open.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import com.google.gson.JsonObject;

public class TableTennisMatchCallback implements ResponseListener {
    public final UpdateTT23D107TableTennisScoreActivity activity;

    public TableTennisMatchCallback(UpdateTT23D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // Whether the result save succeeds or fails, the dialog closes and the activity
                // finishes. Only success shows the "Match score saved" toast.
                activity.matchResultUpdater.saveMatchResult(activity.formatType, activity.organizedMatches, activity.match, activity.match.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String s, int fixtures) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    @Override
                    public void onError(Exception exception) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                });
            } else {
                // A non-success status keeps the activity open with the dialog closed.
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
