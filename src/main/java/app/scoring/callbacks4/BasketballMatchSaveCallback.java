/*
 * Finishes a basketball match once its score submission is acknowledged. A success reply triggers
 * matchResultUpdater.updateMatchResult for the current match and its winner, and either outcome of
 * that update closes the dialog and the activity. Any other reply only hides the dialog and leaves
 * the screen open.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class BasketballMatchSaveCallback implements ResponseListener {

    public final UpdateTT23D107BasketballScoreActivity activity;

    public BasketballMatchSaveCallback(UpdateTT23D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // matchResultUpdater and currentMatch must already be set, which
                // BasketballTournamentCallback does on a successful load. The two 0.0 arguments
                // are passed as fixed values.
                activity.matchResultUpdater.updateMatchResult(activity.formatType, activity.organizedMatches, activity.currentMatch, activity.currentMatch.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                    @Override
                    public void onSaved(String message, int challengeNo) {
                        activity.dialogHelper.hide();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        activity.finish();

                    }

                    @Override
                    public void onError(Exception e) {
                        activity.dialogHelper.hide();
                        activity.finish();
                    }
                });
            } else {
                activity.dialogHelper.hide();
            }
        } else {
            activity.dialogHelper.hide();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.dialogHelper.hide();
    }
}
