/*
 * Handles the reply after a carrom score is submitted. On a 200 "success" status it hands the
 * current match and its winner to the activity's matchResultUpdater. Once that save reports back,
 * it hides the dialog and closes the screen. A non-success status or a failed call only hides the
 * dialog.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class CarromScoreCallback implements ResponseListener {

    private final UpdateTT23D107CarromScoreActivity activity;

    public CarromScoreCallback(UpdateTT23D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && message.equalsIgnoreCase("success")) {
                MatchResultUpdater updater = activity.matchResultUpdater;
                // formatType is what updateMatchResult receives as its stage argument.
                int stage = activity.formatType;
                OrganizedMatches organizedMatches = activity.organizedMatches;
                Matches matches = activity.matches;
                // Only the winner id comes from the match; both score figures below are fixed at
                // 0.0, so updateMatchResult receives zero for each.
                String teamId = activity.matches.getWinnerId();
                double scoredBy = 0.0;
                double againstScore = 0.0;
                updater.updateMatchResult(
                        stage,
                        organizedMatches,
                        matches,
                        teamId,
                        scoredBy,
                        againstScore,
                        new MatchSaveCallback() {
                            // The toast appears only on a successful save; both outcomes hide the
                            // dialog and close the screen.
                            @Override
                            public void onSuccess(String message, int type) {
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
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request hides the dialog and leaves the screen open with no result saved.
        activity.dialogHelper.hide();
    }
}
