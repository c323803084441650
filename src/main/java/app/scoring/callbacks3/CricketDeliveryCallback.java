/*
 * Handles the reply to a recorded cricket delivery. On a success status it scrolls the ball strip
 * and then checks the current innings for ten wickets, which either prompts for the second innings
 * or decides the winner. Otherwise the striker is added as a new batsman, the current innings card
 * and the score card are updated, and the whole challenge score is submitted. It then checks
 * whether a completed over has used up the innings' overs. Innings number, cards, batsman list,
 * striker and over flag are all read from the activity's public fields.
 */
package app.scoring.callbacks3;

import android.view.View;
import android.widget.Toast;

import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class CricketDeliveryCallback implements ResponseListener {
    public final UpdateD107CricketScoreActivity activity;

    public CricketDeliveryCallback(UpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The buttons are enabled on any reply, before the wicket count is checked.
        activity.enableScoringButtons();
        // A reply without "statusDetails" stops here, after the buttons were enabled.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                // The scroll to the right edge shows the newest ball.
                activity._hscroll.fullScroll(View.FOCUS_RIGHT);
                // Ten wickets down ends the innings
                if (activity.currentInning == 1
                        && activity.firstInning.getWicketFall() == 10) {
                    activity.showSecondInningPrompt();
                } else if (activity.currentInning == 2
                        && activity.secondInning.getWicketFall() == 10) {
                    activity.decideWinner();
                } else {
                    // The buttons are disabled again while the score is submitted, and the
                    // submit's failure branch turns them back on.
                    activity.disableScoringButtons();
                    // The new batsman takes the striker id and name last picked from the striker
                    // spinner and is marked as striker.
                    Batsman batsman = new Batsman();
                    batsman.setBatsmanId(activity.strikerId);
                    batsman.setBatsmanName(activity.strikerName);
                    batsman.setStriker(true);
                    activity.batsmen.add(batsman);
                    // The batsman list is set on the card of the current innings only, so an
                    // innings number other than 1 or 2 changes neither card.
                    if (activity.currentInning == 1) {
                        activity.firstInning.setBatsmen(activity.batsmen);
                        activity.scoreCard
                                .setFirstInningScoreCard(activity.firstInning);
                    } else if (activity.currentInning == 2) {
                        activity.secondInning.setBatsmen(activity.batsmen);
                        activity.scoreCard
                                .setSecondInningScoreCard(activity.secondInning);
                    }

                    activity.challengeScore.setD107CricketScoreCard(activity.scoreCard);
                    // The over checks below run right after the submit is started, not from its
                    // reply.
                    SportsApiCalls.submitChallengeScore(activity.challengeScore, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject result) {
                            // refreshScoring runs on every submit reply, before the status is
                            // read.
                            UpdateD107CricketScoreActivity.refreshScoring(activity);
                            if (result.has("statusDetails")) {
                                int code = result.getAsJsonObject("statusDetails").get("code")
                                        .getAsInt();
                                String value = result.getAsJsonObject("statusDetails")
                                        .get("value").getAsString();
                                if (code == 200 && value.equalsIgnoreCase("success")){
                                    // After a successful submit the score card is reloaded; any
                                    // reply enables the buttons again, and a failed submit also
                                    // shows a message.
                                    activity.loadScoreCard();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            activity.enableScoringButtons();
                            Toast.makeText(activity, "Could not submit the score. Please try again.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Because && binds tighter than ||, this reads as the first innings under ten
                    // wickets or the second innings under ten wickets.
                    if (activity.currentInning == 1
                            && activity.firstInning.getWicketFall() < 10
                            || (activity.currentInning == 2
                            && activity.secondInning.getWicketFall() < 10)) {
                        if (activity.overEnded) {
                            // An ended over closes the innings when the completed count equals the
                            // card's overs. For example, 20 overs on the card with 20 completed
                            // ends the first innings or decides the match. Any other ended over
                            // asks for the next bowler with bowlerContact.
                            if (activity.currentInning == 1
                                    && activity.scoreCard.getOvers() == activity.firstInning
                                    .getOverCompleted()) {
                                activity.showSecondInningPrompt();
                            } else if (activity.currentInning == 2
                                    && activity.scoreCard.getOvers() == activity.secondInning
                                    .getOverCompleted()) {
                                activity.decideWinner();
                            } else
                                activity.showBowlerDialog(activity.bowlerContact);
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures of the delivery request enable the buttons again and show a message.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.enableScoringButtons();
        Toast.makeText(activity, "Could not record the delivery. Please try again.",
                Toast.LENGTH_SHORT).show();
    }
}
