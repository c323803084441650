/*
 * Handles the server's reply after a wicket is saved during cricket scoring and moves the activity
 * to its next step. A successful reply may end the inning or the match when all wickets are down.
 * Otherwise it adds the incoming batsman as striker, writes the batting list into the current
 * inning and the score card, and saves the challenge score again. The end-of-overs checks run
 * while that second save is still in flight, and they may end the inning, confirm the winner or
 * ask for a new bowler. All state lives on the shared activity, whose fields this class reads and
 * writes directly.
 */
package app.scoring.callbacks;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Handles a successful cricket save, then decides the next step: inning change, result, new
 * batsman or bowler prompt.
 */
public class CricketWicketSaveCallback implements ResponseListener {
    /**
     * This class reads the inning, wicket, over, striker and bowler fields from this activity and
     * writes its batsmen and score card.
     */
    public final DUpdateD107CricketScoreActivity activity;

    public CricketWicketSaveCallback(DUpdateD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed save only unlocks scoring; no batsman is added and no dialog is shown.
        this.activity.enableScoring();
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Scoring is unlocked before the status is read, so even a rejected reply leaves the
        // controls enabled.
        this.activity.enableScoring();
        if (response.has("statusDetails")) {
            // statusDetails must carry both code and value; if either is missing this throws and
            // nothing below runs, including adding the batsman.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // 66 is View.FOCUS_RIGHT, scrolling the score strip to its right end.
                this.activity._hScroll.fullScroll(66);
                // All wickets down in the first inning ends it; the early return skips adding a
                // batsman.
                if (this.activity.currentInning == 1 && this.activity.firstInning.getWicketFall() == this.activity.maxWickets) {
                    this.activity.showSecondInningDialog();
                    return;
                }
                // All wickets down in the second inning ends the match, so the winner is confirmed
                // instead.
                if (this.activity.currentInning == 2 && this.activity.secondInning.getWicketFall() == this.activity.maxWickets) {
                    // For example, with maxWickets 10 and wicketFall 10 in inning 2, control lands
                    // here. A count above maxWickets fails both equality checks and falls through
                    // to adding a batsman.
                    this.activity.confirmWinner();
                    return;
                }
                // Scoring stays disabled until the nested save replies or fails.
                this.activity.disableScoring();
                // The incoming batsman takes the striker chosen through PlayerSpinnerListener.
                Batsman newBats = new Batsman();
                // strikerId and strikerName are read at this moment, so they must already hold the
                // incoming batsman before this reply arrives.
                newBats.setBatsmanId(this.activity.strikerId);
                newBats.setBatsmanName(this.activity.strikerName);
                newBats.setStriker(true);
                // The new batsman goes at the end of the activity's list, after the batsmen
                // already in it.
                this.activity.batsmen.add(newBats);
                // Only innings 1 and 2 are written back; any other value leaves both inning score
                // cards untouched.
                if (this.activity.currentInning == 1) {
                    this.activity.firstInning.setBatsmen(this.activity.batsmen);
                    this.activity.scoreCard.setFirstInningScoreCard(this.activity.firstInning);
                } else if (this.activity.currentInning == 2) {
                    this.activity.secondInning.setBatsmen(this.activity.batsmen);
                    this.activity.scoreCard.setSecondInningScoreCard(this.activity.secondInning);
                }
                // The score card is attached to challengeScore only after the inning update, so
                // the save that follows sends the new batsman.
                this.activity.challengeScore.setD107CricketScoreCard(this.activity.scoreCard);
                // This save runs asynchronously, so the checks below run before its result
                // arrives.
                SportsApiCalls.saveChallengeScore(this.activity.challengeScore, new ResponseListener() {
                    // If the nested save fails, scoring is unlocked and the scoreboard is still
                    // refreshed.
                    @Override
                    public void onFailure(Throwable t) {
                        CricketWicketSaveCallback.this.activity.enableScoring();
                        CricketWicketSaveCallback.this.activity.refreshScoreboard();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        // resumeScoring runs before the status check, so every reply to the nested
                        // save goes through it; only a 200 "success" reply also refreshes the
                        // scoreboard.
                        DUpdateD107CricketScoreActivity.resumeScoring(CricketWicketSaveCallback.this.activity);
                        if (response.has("statusDetails")) {
                            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                CricketWicketSaveCallback.this.activity.refreshScoreboard();
                            }
                        }
                    }
                });
                // Only continue while the current inning still has wickets left
                if ((this.activity.currentInning == 1 && this.activity.firstInning.getWicketFall() < this.activity.maxWickets) || (this.activity.currentInning == 2 && this.activity.secondInning.getWicketFall() < this.activity.maxWickets)) {
                    // The bowler prompt and end-of-overs checks apply only once an over is
                    // complete.
                    if (this.activity.isOverComplete) {
                        // When completed overs equal the match overs, the inning ends as if all
                        // wickets fell.
                        if (this.activity.currentInning == 1 && this.activity.scoreCard.getOvers() == this.activity.firstInning.getOverCompleted()) {
                            // For example, with 20 match overs and 20 overs completed in inning 1,
                            // the inning ends here and no bowler is requested.
                            this.activity.showSecondInningDialog();
                        } else if (this.activity.currentInning == 2 && this.activity.scoreCard.getOvers() == this.activity.secondInning.getOverCompleted()) {
                            // The same overs limit in inning 2 ends the match instead of asking
                            // for a bowler.
                            this.activity.confirmWinner();
                        } else {
                            // The over is complete but the inning goes on, so the dialog opens
                            // with the current bowlerId.
                            this.activity.showBowlerDialog(this.activity.bowlerId);
                        }
                    }
                }
            }
        }
    }
}
