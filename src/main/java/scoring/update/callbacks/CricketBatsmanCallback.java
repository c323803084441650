/*
 * Handles the server reply after a new batsman is chosen on a cricket score screen. On success it
 * scrolls the score strip to its right edge, then either ends the inning, shows the winner, or
 * adds the new striker to the current inning's batsmen, writes that inning back into the scorecard
 * and tournament score, and sends the score to the server. Scoring stays disabled while that
 * update runs, and its reply turns scoring back on and reloads the score. If the over changed, it
 * then ends the inning on the last over or asks for the next bowler.
 */
package scoring.update.callbacks;

import android.view.View;

import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class CricketBatsmanCallback implements ResponseListener {

    public final DUpdateTT1D107CricketScoreActivity activity;

    public CricketBatsmanCallback(DUpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                activity._hscroll.fullScroll(View.FOCUS_RIGHT);

                activity.enableScoring();

                // All wickets down ends play before any batsman is added: with maxWickets 10 and
                // wicketFall 10, inning 1 shows the summary and inning 2 the winner dialog.
                // Scoring was enabled just above, so these two paths leave it on.
                if (activity.currentInning == 1 && activity.firstInning.getWicketFall() == activity.maxWickets) {
                    activity.showFirstInningSummary();
                } else if (activity.currentInning == 2 && activity.secondInning.getWicketFall() == activity.maxWickets) {
                    activity.showWinnerDialog();
                } else {
                    activity.disableScoring();

                    // The new batsman takes strikerContact and strikerName, which the player
                    // spinner sets, and is marked as striker.
                    Batsman batsman = new Batsman();
                    batsman.setBatsmanId(activity.strikerContact);
                    batsman.setBatsmanName(activity.strikerName);
                    batsman.setStriker(true);

                    activity.batsmen.add(batsman);

                    // Only innings 1 and 2 are written into the scorecard; for any other value the
                    // batsmen list still grows but no inning changes.
                    if (activity.currentInning == 1) {
                        activity.firstInning.setBatsmen(activity.batsmen);

                        activity.scoreCard.setFirstInningScoreCard(activity.firstInning);
                    } else if (activity.currentInning == 2) {
                        activity.secondInning.setBatsmen(activity.batsmen);

                        activity.scoreCard.setSecondInningScoreCard(activity.secondInning);
                    }

                    activity.tournamentScore.setD107CricketScoreCard(activity.scoreCard);

                    // The request is asynchronous, so the over check below runs before its reply
                    // arrives; scoring comes back on for failure and success alike, but loadScore
                    // runs only on success.
                    SportsApiCalls.updateTournamentScore(activity.tournamentScore, new ResponseListener() {
                        @Override
                        public void onFailure(Throwable t) {
                            activity.enableScoring();
                        }

                        @Override
                        public void onSuccess(JsonObject object) {
                            if (object.has("statusDetails")) {
                                int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

                                String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

                                if (code == 200 && value.equalsIgnoreCase("success")) {
                                    activity.enableScoring();

                                    activity.loadScore();
                                }
                            }
                        }
                    });

                    if ((activity.currentInning == 1 && activity.firstInning.getWicketFall() < activity.maxWickets) ||
                            (activity.currentInning == 2 && activity.secondInning.getWicketFall() < activity.maxWickets)) {
                        // With overChanged set, completed overs equal to scoreCard.getOvers() end
                        // the inning: for 20 overs and 20 completed in inning 2 the winner dialog
                        // shows; otherwise chooseBowler gets the current bowler's contact.
                        if (activity.overChanged) {
                            if (activity.currentInning == 1 && activity.scoreCard.getOvers() == activity.firstInning.getOverCompleted()) {
                                activity.showFirstInningSummary();
                            } else if (activity.currentInning == 2 && activity.scoreCard.getOvers() == activity.secondInning.getOverCompleted()) {
                                activity.showWinnerDialog();
                            } else {
                                activity.chooseBowler(activity.bowlerContact);
                            }
                        }
                    }
                }
            }
        }
    }
}
