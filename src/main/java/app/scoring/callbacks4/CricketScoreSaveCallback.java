/*
 * Runs after the cricket score save succeeds on the server. It locks the
 * UpdateTT23D107CricketScoreActivity controls and computes each side's net run rate from the two
 * innings and the scorecard's over count. Both values go, with the match winner, to
 * teamSelector.updateMatchResult. That follow-up save closes the activity whether it succeeds or
 * fails, with a toast only on success.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.util.AppUtils;

public class CricketScoreSaveCallback implements ResponseListener {

    public final UpdateTT23D107CricketScoreActivity activity;
    public CricketScoreSaveCallback(UpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        this.activity.dialogHelper.hide();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                // Controls are disabled first so the scores cannot change while the follow-up save
                // is pending.
                this.activity.disableAllControls();

                double rate;
                double team1Rr;
                double team2Rr;
                double team1Nrr;
                double team2Nrr;

                // Used as the full over quota. An innings whose completed overs equal it, or that
                // lost 10 wickets, is divided by this value.
                int inningsPlayed = this.activity.scoreCard.getOvers();
                int firstInningRun = this.activity.firstInning.getTotalRun();
                int firstInningOVer = this.activity.firstInning.getOverCompleted();
                int firstInningBall = this.activity.firstInning.getBallNo();
                int firstInningWicket = this.activity.firstInning.getWicketFall();

                int secondInningRun = this.activity.secondInning.getTotalRun();
                int secondInningOVer = this.activity.secondInning.getOverCompleted();
                int secondInningBall = this.activity.secondInning.getBallNo();
                int secondInningWicket = this.activity.secondInning.getWicketFall();

                // An all-out or full-length innings is rated over the whole quota. For example,
                // 120 all out after 15 overs and 2 balls in a 20-over match gives 120 / 20 = 6.0,
                // not 120 / 15.33.
                if (firstInningWicket == 10 || firstInningOVer == inningsPlayed) {
                    team1Rr = (Double.valueOf(firstInningRun) / inningsPlayed);
                } else {
                    // Otherwise the extra balls become a fraction of an over. For example, 150
                    // runs after 18 overs and 3 balls gives 3 / 6 = 0.5, so 150 / 18.5 ≈ 8.108.
                    // With no balls bowled, the double division yields Infinity or NaN instead of
                    // throwing.
                    rate = (Double.valueOf(firstInningBall) / 6);
                    team1Rr = (Double.valueOf(firstInningRun) / (Double.valueOf(firstInningOVer) + rate));
                }

                double ballRate;
                if (secondInningWicket == 10 || secondInningOVer == inningsPlayed) {
                    team2Rr = (Double.valueOf(secondInningRun) / inningsPlayed);
                } else {
                    ballRate = (Double.valueOf(secondInningBall) / 6);
                    team2Rr = (Double.valueOf(secondInningRun) / (Double.valueOf(secondInningOVer) + ballRate));
                }

                // Each side's value is the difference of the two rates, so the two are opposites.
                // Continuing the example, 8.108 against a full-quota 140 / 20 = 7.0 gives about
                // 1.108 and -1.108, passed through roundDouble with argument 3.
                team1Nrr = AppUtils.roundDouble((Double.valueOf(team1Rr) - Double.valueOf(team2Rr)), 3);
                team2Nrr = AppUtils.roundDouble((Double.valueOf(team2Rr) - Double.valueOf(team1Rr)), 3);

                // Both callbacks hide the indicator and finish the activity, so the screen closes
                // even when recording the result fails.
                activity.teamSelector.updateMatchResult(activity.formatType, activity.organizedMatches, activity.match, activity.match.getWinnerId(), team1Nrr, team2Nrr, new MatchSaveCallback() {
                    @Override
                    public void onSaved(String method, int matchType) {

                        CricketScoreSaveCallback.this.activity.dialogHelper.hide();
                        Toast.makeText(CricketScoreSaveCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        CricketScoreSaveCallback.this.activity.finish();
                    }

                    @Override
                    public void onSaveFailed(Exception exception) {

                        CricketScoreSaveCallback.this.activity.dialogHelper.hide();
                        CricketScoreSaveCallback.this.activity.finish();
                    }
                });

            } else {
                // A code other than 200, or a value other than success, only hides the indicator.
                this.activity.dialogHelper.hide();
            }
        }
    }
}
