/*
 * Handles the server reply to saving a gully cricket score. On a reply whose statusDetails hold
 * code 200 and value "success", it locks the scoring controls and works out a run rate for each
 * innings from the activity's firstInning and secondInning. It turns the difference between the
 * two rates into a pair of margins and passes them, with the current match's winner id, to
 * matchHelper.updateMatchResult. The nested MatchSaveCallback then hides the progress dialog and
 * finishes the activity. A reply with another status, or a network failure, only hides the dialog.
 * All inputs are read from the activity's public fields at the moment the reply arrives.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;
import app.scoring.matches.callbacks.MatchSaveCallback;

/**
 * After a successful save, computes each side's run-rate margin and records the match result with
 * the winner already set on the current match.
 */
public class TT23GullyCricketMatchSaveCallback implements ResponseListener
{
    /**
     * The activity supplies every input: the score card, both innings, wicketLimit, the match list
     * and the dialog helper.
     */
    private final UpdateTT23D107GullyCricketScoreActivity activity;

    public TT23GullyCricketMatchSaveCallback(UpdateTT23D107GullyCricketScoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        // A reply without statusDetails returns here without hiding the dialog or changing the
        // controls.
        if (!response.has("statusDetails"))
        {
            return;
        }

        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (statusCode == 200 && status.equalsIgnoreCase("success"))
        {
            // Controls are disabled before the result update so no further scoring can start while
            // it is saved.
            activity.disableAllControls();

            // fullOvers is the score card's configured over count. It is the divisor for any
            // innings that is all out or has bowled every over.
            int fullOvers = activity.scoreCard.getOvers();
            double firstCalcRR, secondCalcRR, firstMargin, secondMargin;
            int firstRuns = activity.firstInning.getTotalRun();
            int firstOver = activity.firstInning.getOverCompleted();
            int firstBallNo = activity.firstInning.getBallNo();
            int firstWicket = activity.firstInning.getWicketFall();

            int secondRuns = activity.secondInning.getTotalRun();
            int secondOver = activity.secondInning.getOverCompleted();
            int secondBallNo = activity.secondInning.getBallNo();
            int secondWicket = activity.secondInning.getWicketFall();

            // An all-out or completed innings is rated over the full overs
            if (firstWicket == activity.wicketLimit || firstOver == fullOvers)
            {
                // Dividing by fullOvers assumes a non-zero over count; with zero it gives Infinity
                // or NaN.
                firstCalcRR = Double.valueOf(firstRuns) / fullOvers;
            }
            else
            {
                // A partial innings counts balls as sixths of an over: 3 overs and 4 balls give 3
                // + 4/6 = 3.667 overs, so 40 runs rate 10.909.
                double balls = Double.valueOf(firstBallNo);
                double overs = Double.valueOf(firstOver);

                balls = balls / 6.0;
                overs = overs + balls;

                // With no over or ball bowled the divisor is 0, giving NaN for 0 runs or Infinity
                // otherwise.
                firstCalcRR = Double.valueOf(firstRuns) / overs;
            }

            // The second innings follows the same rule. With 6 full overs, 45 runs all out rate 45
            // / 6 = 7.5 even if fewer overs were bowled. A partial 30 runs after 4 overs and 3
            // balls rate 30 / 4.5 = 6.667.
            if (secondWicket == activity.wicketLimit || secondOver == fullOvers)
            {
                secondCalcRR = Double.valueOf(secondRuns) / fullOvers;
            }
            else
            {

                double balls = Double.valueOf(secondBallNo);
                double overs = Double.valueOf(secondOver);

                balls = balls / 6.0;
                overs = overs + balls;

                secondCalcRR = Double.valueOf(secondRuns) / overs;
            }

            // The two margins are exact negatives; rates of 8.0 and 6.5 give 1.5 and -1.5.
            firstMargin = firstCalcRR - secondCalcRR;
            secondMargin = secondCalcRR - firstCalcRR;
            // Rounded to three decimals after subtraction, so each margin is rounded once from the
            // full-precision difference.
            firstMargin = AppUtils.roundDouble(firstMargin, 3);
            secondMargin = AppUtils.roundDouble(secondMargin, 3);

            // The winner id is read from currentMatch as it stands now and does not depend on the
            // rates computed here. The first innings' margin is passed before the second.
            activity.matchHelper.updateMatchResult(activity.formatType, activity.organizedMatches, activity.currentMatch
                    , activity.currentMatch.getWinnerId(),
                    firstMargin, secondMargin, new MatchSaveCallback() {
                        @Override
                        public void onSaved(String message, int status) {
                            activity.dialogHelper.hide();
                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                            // The activity closes whether the result save succeeds or fails.
                            activity.finish();
                        }

                        @Override
                        public void onError(Exception e) {
                            activity.dialogHelper.hide();
                            activity.finish();
                        }
                    });

        }
        else
        {
            // A reply with any other status hides the dialog. The activity stays open and the
            // controls keep their current state, since they were not disabled on this path.
            activity.dialogHelper.hide();
        }
    }

    /**
     * A network failure only hides the dialog, so no match result is recorded and the screen stays
     * open.
     */
    @Override
    public void onFailure(Throwable err)
    {
        activity.dialogHelper.hide();
    }
}
