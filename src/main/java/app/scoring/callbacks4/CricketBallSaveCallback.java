/*
 * Handles the server reply after a cricket ball is saved on the tournament scoring screen, reading
 * and writing only the public fields of the activity it is given. On success it ends the inning
 * when ten wickets have fallen. Otherwise it appends the chosen striker to the innings batsmen
 * list, copies that innings into the scorecard and tournament score, and submits the score through
 * a second listener that reloads the scorecard. It then checks whether the over ended, to close
 * the inning when all overs are bowled or to ask for the next bowler.
 */
package app.scoring.callbacks4;

import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class CricketBallSaveCallback implements ResponseListener {
    public final UpdateTT23D107CricketScoreActivity activity;

    public CricketBallSaveCallback(UpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Controls are re-enabled before any status check, so a reply without statusDetails or
        // with a non-success status still leaves the screen usable.
        activity.enableAllControls();
        if (response.has("statusDetails")) {
            // Only code 200 with the value "success", in any letter case, goes further; any other
            // status does nothing beyond the re-enable above.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity._hscroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                // Ten wickets count as all out: inning 1 opens the inning result dialog and inning
                // 2 asks for the winner. Neither path adds a batsman or submits the score.
                if (activity.currentInning == 1 && activity.firstInning.getWicketFall() == 10)
                    // Complete as all out happened
                    activity.showInningResultDialog();
                else if (activity.currentInning == 2 && activity.secondInning.getWicketFall() == 10)
                    // Complete as all out happened
                    activity.confirmWinner();
                else {
                    // Match continues as always
                    activity.disableAllControls();
                    // The striker contact and name come from the fields that UserSpinnerListener
                    // fills from the spinner selection, so the spinner must be set before this
                    // runs.
                    Batsman striker = new Batsman();
                    striker.setBatsmanId(activity.strikerContact);
                    striker.setBatsmanName(activity.strikerName);
                    striker.setStriker(true);
                    activity.batsmen.add(striker);
                    // Synchronise with match score
                    if (activity.currentInning == 1) {
                        // The same shared batsmen list is assigned to the current innings. An
                        // inning number other than 1 or 2 leaves both innings and the scorecard
                        // unchanged.
                        activity.firstInning.setBatsmen(activity.batsmen);
                        activity.scoreCard.setFirstInningScoreCard(activity.firstInning);
                    } else if (activity.currentInning == 2) {
                        activity.secondInning.setBatsmen(activity.batsmen);
                        activity.scoreCard.setSecondInningScoreCard(activity.secondInning);
                    }
                    // Update tournament score and fire to server
                    activity.tournamentScore.setD107CricketScoreCard(activity.scoreCard);
                    // Fire add score to server
                    SportsApiCalls.submitTournamentScore(activity.tournamentScore, new ResponseListener() {
                        // A success status re-enables the controls and reloads the scorecard. A
                        // non-success status or a transport failure re-enables them and shows a
                        // retry toast.
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (response.has("statusDetails")) {
                                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                if (code == 200 && message.equalsIgnoreCase("success")) {
                                    // Enable all controls
                                    activity.enableAllControls();
                                    // Reload score card
                                    activity.loadScorecard();
                                } else {
                                    activity.enableAllControls();
                                    Toast.makeText(activity, "Could not submit score, please try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            activity.enableAllControls();
                            Toast.makeText(activity, "Could not submit score, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Check if the over is completed or not ?
                    if ((activity.currentInning == 1 && activity.firstInning.getWicketFall() < 10)
                            || (activity.currentInning == 2 && activity.secondInning.getWicketFall() < 10)) {
                        // There is no end of an inning till all wickets are out or all overs are finished
                        if (activity.overEnded) {
                            // Over ended
                            // Ask for next bowler initially
                            if (activity.currentInning == 1 && activity.scoreCard.getOvers() == activity.firstInning.getOverCompleted()) {
                                // Match result must declare as all overs are finished
                                activity.showInningResultDialog();
                            } else if (activity.currentInning == 2 && activity.scoreCard.getOvers() == activity.secondInning.getOverCompleted()) {
                                // Match result must declare as all overs are finished
                                activity.confirmWinner();
                            } else {
                                // This check follows the submit call in the same method and does
                                // not wait for its reply. When the over has ended and the
                                // completed overs equal the match overs (for example 20 of 20),
                                // the inning closes. Otherwise the bowler picker opens with the
                                // current bowler's contact.
                                activity.showBowlerPicker(activity.bowlerContact);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure only restores the controls and shows no message.
        activity.enableAllControls();
    }
}
