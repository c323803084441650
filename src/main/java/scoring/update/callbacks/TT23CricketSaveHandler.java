/*
 * Finishes saving a tournament cricket match once the score save succeeds. It disables scoring,
 * then works out a runs-per-over rate for each innings from the activity's innings and score card.
 * It passes each side's net rate, the difference of the two rates, to the MatchResultUpdater built
 * at load time. On both the updater's success and its error it closes the dialog and finishes the
 * activity.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.scoring.savers.MatchResultUpdater;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class TT23CricketSaveHandler implements ResponseListener {
    public final DUpdateTT23D107CricketScoreActivity activity;

    public TT23CricketSaveHandler(final DUpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Scoring is disabled before the result upload, so the score cannot change while
                // the result is being sent.
                DUpdateTT23D107CricketScoreActivity.disableScoringFromActivity(activity);
                int overs = activity.scoreCard.getOvers();
                int team1Score = activity.firstInning.getTotalRun();
                int obc1 = activity.firstInning.getOverCompleted();
                int balls1 = activity.firstInning.getBallNo();
                int wc1 = activity.firstInning.getWicketFall();

                int team2Score = activity.secondInning.getTotalRun();
                int obc2 = activity.secondInning.getOverCompleted();
                int balls2 = activity.secondInning.getBallNo();
                int wc2 = activity.secondInning.getWicketFall();

                double over1 = 0.0, over2 = 0.0;

                // An innings that ended (all out or all overs played) counts the full overs
                if (wc1 == activity.maxWickets || obc1 == overs) {
                    over1 = Double.valueOf(team1Score) / overs;
                } else {
                    // An unfinished innings is divided by the overs actually bowled, with loose
                    // balls counted as sixths of an over. For example, 150 runs at 15 overs and 3
                    // balls gives 150 / (0.5 + 15) ≈ 9.677.
                    over1 = (Double.valueOf(team1Score)) / ((Double.valueOf(balls1) / 6) + Double.valueOf(obc1));
                }

                if (wc2 == activity.maxWickets || obc2 == overs) {
                    over2 = Double.valueOf(team2Score) / overs;
                } else {
                    over2 = (Double.valueOf(team2Score)) / ((Double.valueOf(balls2) / 6) + Double.valueOf(obc2));
                }

                // Each side's net rate is the difference of the two rates, rounded to 3 places,
                // and the second side's is its negation. With the rates 9.677 and 7.5 above, the
                // results are 2.177 and -2.177.
                double netRate1 = AppUtils.roundDouble(over1 - over2, 3);
                double netRate2 = AppUtils.roundDouble(over2 - over1, 3);

                MatchResultUpdater matchResultUpdater = activity.matchResultUpdater;
                int formatType = activity.formatType;
                OrganizedMatches organizedMatches = activity.organizedMatches;
                Matches match = activity.match;
                // The winner id is taken from the match as it currently stands on the activity.
                String winnerId = match.getWinnerId();

                matchResultUpdater.updateMatchResult(formatType, organizedMatches, match, winnerId, netRate1, netRate2, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String message, int matchStatus) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        // The activity finishes on success and on error alike, after the dialog
                        // has been closed.
                        activity.finish();
                    }

                    @Override
                    public void onError(Exception error) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                });
            } else {
                // A non-success status closes the dialog and reports the failure, but keeps the
                // activity open.
                activity.dialogHelper.dismiss();
                Toast.makeText(activity.context, "Could not save match score", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
