/*
 * Handles the reply to a gully cricket score update on UpdateD107GullyCricketScoreActivity and
 * decides what the scorer sees next. Scoring is re-enabled on every reply and on failure. On code
 * 200 with "success", the scoreboard scrolls to its right end. An innings that has reached
 * maxWicketFall then goes straight to the second-innings dialog or the winner confirmation.
 * Otherwise a striker Batsman is added to the current innings card, the challenge score is
 * submitted again, and, once the over has ended, the overs count picks the next step.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.Toast;

import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class GullyCricketScoreCallback implements ResponseListener {
    public final UpdateD107GullyCricketScoreActivity activity;

    public GullyCricketScoreCallback(UpdateD107GullyCricketScoreActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {
        activity.enableScoring();
    }

    @Override
    public void onSuccess(JsonObject response) {
        // This runs before any status check, so the scoring controls come back even when the reply
        // has no statusDetails.
        activity.enableScoring();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity._hscroll.fullScroll(View.FOCUS_RIGHT);
                // && binds tighter than ||, so this reads as inning 1 with the first card at the
                // limit, or inning 2 with the second card at the limit. For example, inning 2 with
                // wicketFall 10 and maxWicketFall 10 goes to the winner confirmation.
                if (activity.currentInning == 1 && activity.firstInningScoreCard.getWicketFall() == activity.maxWicketFall
                    || activity.currentInning == 2 && activity.secondInningScoreCard.getWicketFall() == activity.maxWicketFall
                ) {
                    if (activity.currentInning == 1) {
                        activity.showSecondInningDialog();
                    } else {
                        activity.showWinnerConfirmation();
                    }
                    // The return skips the batsman entry and the score submission once the innings
                    // is over by wickets.
                    return;
                }
                // Scoring stays off until the save below replies or fails.
                activity.disableScoring();
                Batsman batDefault = new Batsman();
                batDefault.setBatsmanId(activity.strikerId);
                batDefault.setBatsmanName(activity.strikerName);
                batDefault.setStriker(true);

                // The batsman is appended to the shared batsmen list, which is then set on
                // whichever innings card is current; an inning other than 1 or 2 updates neither
                // card.
                activity.batsmen.add(batDefault);
                if (activity.currentInning == 1) {
                    activity.firstInningScoreCard.setBatsmen(activity.batsmen);
                    activity.d107ScoreCard.setFirstInningScoreCard(activity.firstInningScoreCard);
                } else if (activity.currentInning == 2) {
                    activity.secondInningScoreCard.setBatsmen(activity.batsmen);
                    activity.d107ScoreCard.setSecondInningScoreCard(activity.secondInningScoreCard);
                }
                // The innings card is written into d107ScoreCard, and that into challengeScore, so
                // the submitted object carries the new batsman.
                activity.challengeScore.setD107CricketScoreCard(activity.d107ScoreCard);
                // The submission is asynchronous: the over-end checks below run at once without
                // waiting for it. Its own reply re-enables scoring and, on success, reloads the
                // score.
                SportsApiCalls.submitChallengeScore(activity.challengeScore, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        activity.enableScoring();
                        Toast.makeText(activity, "Could not save the score. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        activity.enableScoring();
                        if (response.has("statusDetails")) {
                            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                activity.loadScore();
                            }
                        }
                    }
                });
                // Because the equal case returned above, this passes only while the current
                // innings is below the wicket limit.
                if (activity.currentInning == 1 && activity.firstInningScoreCard.getWicketFall() < activity.maxWicketFall
                    || activity.currentInning == 2 && activity.secondInningScoreCard.getWicketFall() < activity.maxWicketFall
                ) {
                    if (activity.overEnded) {
                        // When the over has ended, completed overs are compared with the match
                        // overs. With overs 5 in inning 1, overCompleted 5 opens the
                        // second-innings dialog, while overCompleted 3 asks for the next bowler
                        // and passes the current bowlerId.
                        if (activity.currentInning == 1 && activity.d107ScoreCard.getOvers() == activity.firstInningScoreCard.getOverCompleted()) {
                            activity.showSecondInningDialog();
                        } else if (activity.currentInning == 2 && activity.d107ScoreCard.getOvers() == activity.secondInningScoreCard.getOverCompleted()) {
                            activity.showWinnerConfirmation();
                        } else {
                            activity.showBowlerSelection(activity.bowlerId);
                        }
                    }
                }
            }
        }
    }
}
