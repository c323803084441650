/*
 * Reacts after the server accepts a cricket score update. It first decides whether the innings or
 * the match has ended. Otherwise it adds the incoming striker as a new batsman, submits the
 * updated tournament score again, and after a completed over either ends the innings or asks for
 * the next bowler. Controls are enabled when each reply arrives and disabled while the follow-up
 * submission is pending.
 */
package app.scoring.callbacks4;

import android.view.View;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class GullyCricketScoreCallback implements ResponseListener {

    private final UpdateTT1D107GullyCricketScoreActivity activity;

    public GullyCricketScoreCallback(UpdateTT1D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Enabled first so every reply leaves the controls usable; the continuing branch below
        // disables them again.
        activity.enableControls();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && message.equalsIgnoreCase("success")) {
                activity._hscroll.fullScroll(View.FOCUS_RIGHT);

                // The innings is over once every wicket has fallen
                if (activity.currentInning == 1 && activity.firstInningCard.getWicketFall() == activity.maxWickets) {
                    // Example: with maxWickets 10, a first-innings wicketFall of 10 shows the
                    // first-innings summary and nothing is submitted again.
                    activity.showFirstInningSummary();
                } else if (activity.currentInning == 2 && activity.secondInningCard.getWicketFall() == activity.maxWickets) {
                    activity.showWinnerConfirmation();
                } else {
                    // Kept disabled until the submission below replies; both its success and
                    // failure handlers enable them again.
                    activity.disableControls();

                    // The incoming batsman is built from the activity's striker fields, flagged as
                    // striker and appended to batsmanList, which is then stored on the current
                    // innings card.
                    Batsman striker = new Batsman();
                    striker.setBatsmanId(activity.strikerContactNo);
                    striker.setBatsmanName(activity.strikerName);
                    striker.setStriker(true);
                    activity.batsmanList.add(striker);

                    if (activity.currentInning == 1) {
                        activity.firstInningCard.setBatsmen(activity.batsmanList);
                        activity.scoreCard.setFirstInningScoreCard(activity.firstInningCard);
                    } else if(activity.currentInning == 2) {
                        activity.secondInningCard.setBatsmen(activity.batsmanList);
                        activity.scoreCard.setSecondInningScoreCard(activity.secondInningCard);
                    }

                    // The updated innings card reaches the submitted score through scoreCard,
                    // which is set on tournamentScore here.
                    activity.tournamentScore.setD107CricketScoreCard(activity.scoreCard);

                    // Only success reloads the match; any other reply or a failure just
                    // re-enables the controls.
                    SportsApiCalls.submitTournamentScore(activity.tournamentScore, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            activity.enableControls();
                            if (response.has("statusDetails")) {
                                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

                                if(code == 200 && message.equalsIgnoreCase("success")) {
                                    activity.loadMatch();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            activity.enableControls();
                        }
                    });

                    // These checks sit outside the submission's callback, so they do not depend on
                    // its result.
                    if(activity.currentInning == 1 && activity.firstInningCard.getWicketFall() < activity.maxWickets ||
                            activity.currentInning == 2 && activity.secondInningCard.getWicketFall() < activity.maxWickets) {
                        // After an over: end the innings when all overs are bowled, else pick the next bowler
                        if(activity.overChanged) {
                            // Example: with scoreCard overs 5 and firstInningCard overCompleted 5
                            // after an over change, the first innings ends; at 4 completed, the
                            // bowler picker opens with the current bowler's number.
                            if(activity.currentInning == 1 && activity.scoreCard.getOvers() == activity.firstInningCard.getOverCompleted()) {
                                activity.showFirstInningSummary();
                            } else if(activity.currentInning == 2 && activity.scoreCard.getOvers() == activity.secondInningCard.getOverCompleted()) {
                                activity.showWinnerConfirmation();
                            } else {
                                activity.showBowlerPicker(activity.bowlerContactNo);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed update only enables the controls again; no innings check or resubmission runs.
        activity.enableControls();
    }
}
