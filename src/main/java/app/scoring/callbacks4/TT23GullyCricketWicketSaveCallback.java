/*
 * Handles the server reply after a ball is saved during gully cricket scoring. Controls are
 * re-enabled on any success reply. On a 200 "success" status, the current innings' wicket count is
 * checked against wicketLimit: reaching it either shows the first-innings result or declares the
 * winner. Otherwise the striker held in strikerContact and strikerName is appended to the shared
 * batsmen list, that list is copied onto the current innings and the score card, and the whole
 * tournamentScore is resubmitted. When the over has ended, the innings is then closed on the
 * configured overs or the next bowler is chosen. The activity must hold the new striker and the
 * overEnded flag before this runs.
 */
package app.scoring.callbacks4;

import android.widget.HorizontalScrollView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Runs after a ball is recorded: either ends the innings or match on the wicket limit, or adds the
 * new striker and resubmits the score.
 */
public class TT23GullyCricketWicketSaveCallback implements ResponseListener {

    /**
     * All innings, score card and striker state lives on this activity and is changed in place.
     */
    public final UpdateTT23D107GullyCricketScoreActivity activity;

    public TT23GullyCricketWicketSaveCallback(UpdateTT23D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // This runs before any status check, so even a reply without statusDetails or with an
        // error status unlocks the controls.
        activity.enableAllControls();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Only a confirmed save scrolls _hscroll to its right end; other replies leave the
                // scroll position as it was.
                activity._hscroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                // Wicket fall must equal wicketLimit exactly; a count above the limit falls
                // through to the else branch.
                if (activity.currentInning == 1 && activity.firstInning.getWicketFall() == activity.wicketLimit) {
                    activity.showFirstInningResult();
                } else if (activity.currentInning == 2 && activity.secondInning.getWicketFall() == activity.wicketLimit) {
                    activity.declareWinner();
                } else {
                    // Controls stay disabled until the nested submit replies; a failed submit
                    // re-enables them and reloads the score.
                    activity.disableAllControls();
                    // The new Batsman gets only an id, a name and the striker flag from the
                    // activity's current striker fields.
                    Batsman batsman = new Batsman();
                    batsman.setBatsmanId(activity.strikerContact);
                    batsman.setBatsmanName(activity.strikerName);
                    batsman.setStriker(true);
                    // The new striker is appended to the shared batsmen list, which is then set on
                    // whichever innings is current.
                    activity.batsmen.add(batsman);
                    if (activity.currentInning == 1) {
                        activity.firstInning.setBatsmen(activity.batsmen);
                        activity.scoreCard.setFirstInningScoreCard(activity.firstInning);
                    } else if (activity.currentInning == 2) {
                        activity.secondInning.setBatsmen(activity.batsmen);
                        activity.scoreCard.setSecondInningScoreCard(activity.secondInning);
                    }
                    activity.tournamentScore.setD107CricketScoreCard(activity.scoreCard);
                    // In the nested reply, a status other than 200 "success" re-enables the
                    // controls without reloading the score.
                    SportsApiCalls.submitTournamentScore(activity.tournamentScore, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            activity.enableAllControls();
                            if (response.has("statusDetails")) {
                                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                if (code == 200 && value.equalsIgnoreCase("success")) {
                                    activity.loadScore();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            activity.enableAllControls();
                            activity.loadScore();
                        }
                    });
                    // This check runs straight after the submit is started, without waiting for
                    // its response.
                    if ((activity.currentInning == 1 && activity.firstInning.getWicketFall() < activity.wicketLimit) || (activity.currentInning == 2 && activity.secondInning.getWicketFall() < activity.wicketLimit)) {
                        // With an over ended and scoreCard overs of 5, a first innings at 5
                        // completed overs shows its result, while one at 4 opens the bowler
                        // choice. When overEnded is false, nothing more happens here.
                        if (activity.overEnded) {
                            // An innings ends when completed overs equal the match's configured
                            // overs; otherwise a new bowler is chosen, starting from the current
                            // bowlerContact.
                            if (activity.currentInning == 1 && (activity.scoreCard.getOvers() == activity.firstInning.getOverCompleted())) {
                                activity.showFirstInningResult();
                            } else if (activity.currentInning == 2 && (activity.scoreCard.getOvers() == activity.secondInning.getOverCompleted())) {
                                activity.declareWinner();
                            } else {
                                activity.chooseBowler(activity.bowlerContact);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed wicket save only re-enables the controls; the innings and the batsmen list are left
     * untouched.
     */
    @Override
    public void onFailure(Throwable e) {
        activity.enableAllControls();
    }
}
