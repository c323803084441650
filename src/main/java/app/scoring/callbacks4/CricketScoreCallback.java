/*
 * Handles the reply to a cricket ball submission and decides what the scoring screen does next.
 * Scoring is re-enabled on any reply. On a success status the scroll strip moves to its right end,
 * and an all-out innings either shows the innings summary (first innings) or decides the winner
 * (second). Otherwise it appends the chosen striker as a new Batsman to the current innings card,
 * stores the card through d107ScoreCard into tournamentScore, and submits that score. The over-end
 * check that follows chooses between the innings summary, the winner decision and the next bowler.
 */
package app.scoring.callbacks4;

import android.widget.HorizontalScrollView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class CricketScoreCallback implements ResponseListener {

    public final UpdateTT1D107CricketScoreActivity activity;

    public CricketScoreCallback(UpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        activity.enableScoring();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity._hscroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                // A wicket count of exactly 10 ends the innings. For example, currentInning 1 with
                // getWicketFall() 10 goes to showInningsSummary, and no batsman is added or
                // submitted.
                if (activity.currentInning == 1 && activity.firstInningCard.getWicketFall() == 10) {
                    activity.showInningsSummary();
                } else if (activity.currentInning == 2 && activity.secondInningCard.getWicketFall() == 10) {
                    activity.decideWinner();
                } else {
                    // Scoring stays disabled until the nested submit returns; any reply re-enables
                    // it, and a success or a failed request also reloads the score card.
                    activity.disableScoring();
                    Batsman batsman = new Batsman();
                    // strikerId and strikerName come from the activity, which
                    // PlayerSpinnerListener sets from the selected player.
                    batsman.setBatsmanId(activity.strikerId);
                    batsman.setBatsmanName(activity.strikerName);
                    batsman.setStriker(true);
                    activity.batsmen.add(batsman);
                    // Only innings 1 or 2 write the batsmen list into a card. Any other
                    // currentInning value still submits tournamentScore with d107ScoreCard as it
                    // stands.
                    if (activity.currentInning == 1) {
                        activity.firstInningCard.setBatsmen(activity.batsmen);
                        activity.d107ScoreCard.setFirstInningScoreCard(activity.firstInningCard);
                    } else if (activity.currentInning == 2) {
                        activity.secondInningCard.setBatsmen(activity.batsmen);
                        activity.d107ScoreCard.setSecondInningScoreCard(activity.secondInningCard);
                    }
                    activity.tournamentScore.setD107CricketScoreCard(activity.d107ScoreCard);
                    SportsApiCalls.submitTournamentScore(activity.tournamentScore, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            activity.enableScoring();
                            if (response.has("statusDetails")) {
                                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                                if (code == 200 && value.equalsIgnoreCase("success")) {
                                    activity.loadScoreCard();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            activity.enableScoring();
                            activity.loadScoreCard();
                        }
                    });
                    // This block runs right after submitTournamentScore is called and does not
                    // depend on the nested reply. Example: currentInning 1, overEnded true,
                    // getOvers() 20 and getOverCompleted() 20 shows the innings summary; with 19
                    // overs completed, the bowler picker opens for bowlerContact instead.
                    if ((activity.currentInning == 1 && activity.firstInningCard.getWicketFall() < 10) || (activity.currentInning == 2 && activity.secondInningCard.getWicketFall() < 10)) {
                        if (activity.overEnded) {
                            if (activity.currentInning == 1 && (activity.d107ScoreCard.getOvers() == activity.firstInningCard.getOverCompleted())) {
                                activity.showInningsSummary();
                            } else if (activity.currentInning == 2 && (activity.d107ScoreCard.getOvers() == activity.secondInningCard.getOverCompleted())) {
                                activity.decideWinner();
                            } else {
                                activity.showBowlerPicker(activity.bowlerContact);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed request only re-enables scoring; no batsman is added and nothing is
        // resubmitted.
        activity.enableScoring();
    }
}
