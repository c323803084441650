/*
 * Handles the reply to adding a batsman on the cricket scoring screen and decides what the scorer
 * sees next. If the innings has already lost its full count of wickets, it opens the innings-break
 * or winner dialog. Otherwise it appends the picked striker to the activity's batsmen list and
 * writes that list into the current inning and score card. It then sends the whole tournament
 * score to the server. Right after sending, without waiting for that reply, it checks whether a
 * completed over ends the innings or calls for a new bowler.
 */
package scoring.update.callbacks;

import android.widget.HorizontalScrollView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import com.google.gson.JsonObject;

public class CricketBatsmanAddCallback implements ResponseListener {
    public final DUpdateTT23D107CricketScoreActivity activity;

    public CricketBatsmanAddCallback(DUpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Buttons are re-enabled before the status is checked. A reply of any status therefore
        // unlocks scoring, unless the batsman branch below locks it again.
        activity.enableScoringButtons();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    // Scrolls the horizontal view to its right end before any dialog or update
                    // follows.
                    activity._hscroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    // If inning 1 has lost maxWickets wickets (for example 10 of 10), the
                    // innings-break dialog opens. If inning 2 has, the winner dialog opens. No
                    // batsman is added in either case.
                    if (activity.currentInning == 1 && activity.firstInning.getWicketFall() == activity.maxWickets) {
                        activity.showInningBreakDialog();
                    } else if (activity.currentInning == 2 && activity.secondInning.getWicketFall() == activity.maxWickets) {
                        activity.showWinnerDialog();
                    } else {
                        // Buttons stay disabled until the score update below replies or fails.
                        activity.disableScoringButtons();
                        // The new batsman takes the id and name that the player spinner stored on
                        // the activity, and is marked as the striker.
                        Batsman batsman = new Batsman();
                        batsman.setBatsmanId(activity.pickedStrikerId);
                        batsman.setBatsmanName(activity.strikerName);
                        batsman.setStriker(true);
                        // The shared batsmen list is appended to here and then handed to the
                        // current inning, and that inning is placed on the score card.
                        activity.batsmen.add(batsman);
                        if (activity.currentInning == 1) {
                            activity.firstInning.setBatsmen(activity.batsmen);
                            activity.scoreCard.setFirstInningScoreCard(activity.firstInning);
                        } else if (activity.currentInning == 2) {
                            activity.secondInning.setBatsmen(activity.batsmen);
                            activity.scoreCard.setSecondInningScoreCard(activity.secondInning);
                        }
                        // The full tournament score is sent, not just the new batsman. A
                        // currentInning other than 1 or 2 skips the inning update but still sends
                        // the score.
                        activity.tournamentScore.setD107CricketScoreCard(activity.scoreCard);
                        SportsApiCalls.updateTournamentScore(activity.tournamentScore, new ResponseListener() {
                            @Override
                            public void onSuccess(JsonObject response) {
                                // This refresh runs on success and failure alike, before any
                                // status check. Only a 200 "success" reply then reloads the score
                                // card.
                                DUpdateTT23D107CricketScoreActivity.afterUndoRefresh(activity);
                                if (response.has("statusDetails")) {
                                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

                                    if (code == 200) {
                                        if (value.equalsIgnoreCase("success")) {
                                            activity.loadScoreCard();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                DUpdateTT23D107CricketScoreActivity.afterUndoRefresh(activity);
                            }
                        });
                        // These checks run as soon as the update is sent, not after its reply.
                        // Because && binds tighter than ||, the test reads as (inning 1 below the
                        // limit) or (inning 2 below the limit).
                        if (activity.currentInning == 1 && activity.firstInning.getWicketFall() < activity.maxWickets ||
                                activity.currentInning == 2 && activity.secondInning.getWicketFall() < activity.maxWickets) {
                            // Nothing more happens in the middle of an over. Once the over is
                            // complete, the overs count decides. For example, in inning 1 with 20
                            // overs set and 20 completed, the innings break opens, while 12 of 20
                            // opens the bowler chooser with pickedBowlerId.
                            if (activity.overCompleted) {
                                if (activity.currentInning == 1 && activity.scoreCard.getOvers() == activity.firstInning.getOverCompleted()) {
                                    activity.showInningBreakDialog();
                                } else if (activity.currentInning == 2 && activity.scoreCard.getOvers() == activity.secondInning.getOverCompleted()) {
                                    activity.showWinnerDialog();
                                } else {
                                    activity.showChooseBowlerDialog(activity.pickedBowlerId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed request only unlocks the buttons. The batsman is not added locally.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.enableScoringButtons();
    }
}
