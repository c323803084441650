/*
 * Turns a successful tournament-score response into the cricket scorecard on
 * ViewTT1D107CricketScoreActivity, writing parsed data into that activity's public fields and
 * views. onSuccess first reads the match mode and creator contact and adds users and teams to the
 * activity's lists. It then parses the score into a TournamentScore and its cricket scorecard,
 * whose two team cards and two inning cards drive the rest. Each inning card fills one half of the
 * screen with totals, the batting team name, and batsman and bowler lists. The winner flags then
 * pick the heading and the run-rate lines. Teams are added before any findTeamById call in this
 * method.
 */
package app.scoring.callbacks5;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.text.DecimalFormat;

public class CricketScoreCallback implements ResponseListener {


    /**
     * Screen that every parsed value and view change is written to; set once per callback
     * instance.
     */
    public final ViewTT1D107CricketScoreActivity activity;

    public CricketScoreCallback(ViewTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JsonObject responses) {
        // Responses without statusDetails are ignored, as are those whose code is not 200 or whose
        // value is not success (case ignored).
        if (responses.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(responses,"statusDetails","code");
            String value = UiHelper.getNestedJsonString(responses,"statusDetails","value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObject = responses.getAsJsonObject("data");
                // mode and tournamentCreatedBy are read with getAsString, so both must be present
                // and non-null in data.
                activity.matchStatus = dataObject.get("mode").getAsString();
                activity.scorerContactNo = dataObject.get("tournamentCreatedBy").getAsString();
                JsonArray jUser = dataObject.getAsJsonArray("users");
                // Each array element is passed to parseAndAddToList with the activity's list as
                // the target; the size check only skips the loop for an empty array.
                if (jUser.size() > 0) {
                    for (JsonElement in : jUser) {
                        UiHelper.parseAndAddToList(in, gson, User.class, activity.users);
                    }
                }
                JsonArray jTeam = dataObject.getAsJsonArray("teams");
                if (jTeam.size() > 0) {
                    for (JsonElement in : jTeam) {
                        UiHelper.parseAndAddToList(in, gson, Team.class, activity.teams);
                    }
                }
                JsonElement scoreObject = dataObject.get("score");
                // A JSON null score is shown as the not-started state, and nothing below runs.
                if (scoreObject.isJsonNull()) {
                    ViewTT1D107CricketScoreActivity.showMatchNotStarted(activity);
                } else {
                    // If the score does not yield a TournamentScore, or that has no cricket card,
                    // the two else branches at the end fall back to the same not-started state.
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObject, "score", gson, TournamentScore.class);
                    if(activity.tournamentScore != null) {
                        activity.scoreCard = activity.tournamentScore.getD107CricketScoreCard();
                        if(activity.scoreCard != null) {
                            // The By and To cards supply team ids and winner flags, while the
                            // first and second inning cards supply runs, wickets, overs, balls and
                            // player lists.
                            activity.team1ScoreCard = activity.scoreCard.getByCricketScoreCard();
                            activity.team2ScoreCard = activity.scoreCard.getToCricketScoreCard();
                            activity.firstInningScoreCard = activity.scoreCard.getFirstInningScoreCard();
                            activity.secondInningScoreCard = activity.scoreCard.getSecondInningScoreCard();
                            activity.scoreCard.getOvers();
                            activity.scoreCard.getFirstBattingTeam();
                            // getCurrentInning is stored as pendingCount, which later selects the
                            // run-rate layout: 2 selects the second-inning layout with a required
                            // rate.
                            activity.pendingCount = activity.scoreCard.getCurrentInning();
                            // Only the first-inning block shows the match-analysis panel; both
                            // inning blocks hide the not-started panel, so either inning alone is
                            // enough to leave that state.
                            if (activity.firstInningScoreCard != null) {
                                activity._matchAnalysis_rl.setVisibility(View.VISIBLE);
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._relativeLayout1.setVisibility(View.VISIBLE);
                                activity._team1HeaderText.setVisibility(View.VISIBLE);
                                StringBuilder team1Score = new StringBuilder();
                                // The total line is built in one builder: appendTotalRuns first
                                // writes into it with "-", then wickets and overs.balls follow.
                                // For 3 wickets after 12 overs and 4 balls the builder gains "3
                                // (12.4) (", and showCricketOvers receives ")" to close the last
                                // bracket and writes into _team1TotalScore.
                                UiHelper.appendTotalRuns(activity.firstInningScoreCard,team1Score,"-");
                                UiHelper.showCricketOvers(activity.scoreCard,
                                        team1Score.append(activity.firstInningScoreCard.getWicketFall()).append(" (").append(activity.firstInningScoreCard.getOverCompleted()).append(".").append(activity.firstInningScoreCard.getBallNo()).append(") ("),")",activity._team1TotalScore);
                                // The batting team id is compared with both team cards, ignoring
                                // case, team1ScoreCard first; if neither matches, _team1Name is
                                // not set.
                                if (activity.team1ScoreCard != null && activity.team1ScoreCard.getTeamId().equalsIgnoreCase(activity.firstInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(activity.findTeamById(activity.team1ScoreCard.getTeamId()), activity._team1Name);
                                } else {
                                    if (activity.team2ScoreCard != null && activity.team2ScoreCard.getTeamId().equalsIgnoreCase(activity.firstInningScoreCard.getBattingTeamId())) {
                                        UiHelper.showTeamName(activity.findTeamById(activity.team2ScoreCard.getTeamId()), activity._team1Name);
                                    }
                                }
                                // The lists are kept on the activity and bound to newly created
                                // adapters, so each response replaces the adapters rather than
                                // updating existing ones.
                                activity.team1Batsmen = activity.firstInningScoreCard.getBatsmen();
                                activity.team1Bowlers = activity.firstInningScoreCard.getBowlers();
                                // A null or empty list hides both the header and the list view, so
                                // no empty section is drawn.
                                if (activity.team1Batsmen != null && activity.team1Batsmen.size() > 0) {
                                    activity._team1BattingHeader.setVisibility(View.VISIBLE);
                                    activity._team1BattingRecycleView.setVisibility(View.VISIBLE);
                                    // BatsmanAdapter and BowlerAdapter are inner classes of the
                                    // activity, hence the activity.new form.
                                    activity.team1BatsmanAdapter = activity.new BatsmanAdapter(activity.team1Batsmen, activity.context);
                                    activity._team1BattingRecycleView.setAdapter(activity.team1BatsmanAdapter);
                                } else {
                                    activity._team1BattingHeader.setVisibility(View.GONE);
                                    activity._team1BattingRecycleView.setVisibility(View.GONE);
                                }

                                if (activity.team1Bowlers != null && activity.team1Bowlers.size() > 0) {
                                    activity._team1BowlingHeader.setVisibility(View.VISIBLE);
                                    activity._team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                    activity.team1BowlerAdapter = activity.new BowlerAdapter(activity.team1Bowlers, activity.context);
                                    activity._team1BowlingRecycleView.setAdapter(activity.team1BowlerAdapter);
                                } else {
                                    activity._team1BowlingHeader.setVisibility(View.GONE);
                                    activity._team1BowlingRecycleView.setVisibility(View.GONE);
                                }
                            }
                            // Same steps as the first inning for the lower half, except that
                            // appendTotalRunsSecond starts the total and the match-analysis panel
                            // is left as it is.
                            if (activity.secondInningScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._relativeLayout1.setVisibility(View.VISIBLE);
                                activity._team2HeaderText.setVisibility(View.VISIBLE);
                                StringBuilder team2Score = new StringBuilder();
                                UiHelper.appendTotalRunsSecond(activity.secondInningScoreCard,team2Score,"-");
                                UiHelper.showCricketOvers(activity.scoreCard,
                                        team2Score.append(activity.secondInningScoreCard.getWicketFall()).append(" (").append(activity.secondInningScoreCard.getOverCompleted()).append(".").append(activity.secondInningScoreCard.getBallNo()).append(") ("),")",activity._team2TotalScore);
                                if (activity.team1ScoreCard != null && activity.team1ScoreCard.getTeamId().equalsIgnoreCase(activity.secondInningScoreCard.getBattingTeamId())) {

                                    UiHelper.showTeamName(activity.findTeamById(activity.team1ScoreCard.getTeamId()), activity._team2Name);
                                } else {
                                    if (activity.team2ScoreCard != null && activity.team2ScoreCard.getTeamId().equalsIgnoreCase(activity.secondInningScoreCard.getBattingTeamId())) {
                                        UiHelper.showTeamName(activity.findTeamById(activity.team2ScoreCard.getTeamId()), activity._team2Name);
                                    }
                                }
                                activity.team2Batsmen = activity.secondInningScoreCard.getBatsmen();
                                activity.team2Bowlers = activity.secondInningScoreCard.getBowlers();
                                if (activity.team2Batsmen != null && activity.team2Batsmen.size() > 0) {
                                    activity._team2BattingHeader.setVisibility(View.VISIBLE);
                                    activity._team2BattingRecycleView.setVisibility(View.VISIBLE);
                                    activity.team2BatsmanAdapter = activity.new BatsmanAdapter(activity.team2Batsmen, activity.context);
                                    activity._team2BattingRecycleView.setAdapter(activity.team2BatsmanAdapter);
                                } else {
                                    activity._team2BattingHeader.setVisibility(View.GONE);
                                    activity._team2BattingRecycleView.setVisibility(View.GONE);
                                }

                                if (activity.team2Bowlers != null && activity.team2Bowlers.size() > 0) {
                                    activity._team2BowlingHeader.setVisibility(View.VISIBLE);
                                    activity._team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                    activity.team2BowlerAdapter = activity.new BowlerAdapter(activity.team2Bowlers, activity.context);
                                    activity._team2BowlingRecycleView.setAdapter(activity.team2BowlerAdapter);
                                } else {
                                    activity._team2BowlingHeader.setVisibility(View.GONE);
                                    activity._team2BowlingRecycleView.setVisibility(View.GONE);
                                }
                            }
                            // A missing team1ScoreCard or team2ScoreCard counts as not the winner,
                            // as in the checks above. When a winner exists, the
                            // periodic refresh is removed from the handler and the
                            // man-of-the-match data is requested.
                            if (activity.team1ScoreCard != null && activity.team1ScoreCard.isWinner()) {
                                // The heading is the capitalised name of the winning card's team
                                // followed by " has won the match".
                                Team team = activity.findTeamById(activity.team1ScoreCard.getTeamId());
                                activity._mainHeadingText.setText(new StringBuilder().append(AppUtils.capitalizeWords(team.getTeamName())).append(" has won the match").toString());
                                activity._mainHeadingText.setVisibility(View.VISIBLE);
                                // Removing refreshRunnable drops its pending posts on this
                                // handler, so the periodic score refresh ends once a winner is
                                // known; the man-of-the-match request follows.
                                activity.handler.removeCallbacks(activity.refreshRunnable);
                                ViewTT1D107CricketScoreActivity.refreshManOfTheMatch(activity);
                            } else {
                                if (activity.team2ScoreCard != null && activity.team2ScoreCard.isWinner()) {
                                    Team team = activity.findTeamById(activity.team2ScoreCard.getTeamId());
                                    activity._mainHeadingText.setText(new StringBuilder().append(AppUtils.capitalizeWords(team.getTeamName())).append(" has won the match").toString());
                                    activity._mainHeadingText.setVisibility(View.VISIBLE);
                                    activity.handler.removeCallbacks(activity.refreshRunnable);
                                    ViewTT1D107CricketScoreActivity.refreshManOfTheMatch(activity);
                                }
                            }
                            //Show run rate based on pending count
                            if (activity.team1ScoreCard == null || !activity.team1ScoreCard.isWinner()) {
                                if (activity.team2ScoreCard == null || !activity.team2ScoreCard.isWinner()) {
                                    int pendingCount = activity.pendingCount;
                                    // pendingCount 2 with both inning cards present shows all
                                    // three lines; any other inning number, or a missing inning
                                    // card, shows only the first-inning rate.
                                    if (pendingCount == 2 && activity.firstInningScoreCard != null && activity.secondInningScoreCard != null) {
                                        activity._requiredRunRate.setVisibility(View.VISIBLE);
                                        activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        // calculateOverRate gets target runs, runs scored, total
                                        // balls and balls bowled. For a 20-over match where the
                                        // first inning made 150 and the second has 100 after 12.4
                                        // overs, the arguments are 151, 100, 120 and 76.
                                        activity._requiredRunRate.setText(UiHelper.newBuilderWithString("Required Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.calculateOverRate((activity.firstInningScoreCard.getTotalRun() + 1), activity.secondInningScoreCard.getTotalRun(),
                                                (activity.scoreCard.getOvers() * 6),
                                                ((activity.secondInningScoreCard.getOverCompleted() * 6) + activity.secondInningScoreCard.getBallNo())))).toString());
                                        // Team 1's line goes through showFormattedRate with
                                        // completed overs only and the label "Run Rate", while
                                        // team 2's current rate passes runs, completed overs and
                                        // balls to computeRate.
                                        UiHelper.showFormattedRate(activity.firstInningScoreCard, activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), new DecimalFormat("##.##"),UiHelper.newBuilderWithString("Run Rate : "),activity._team1CurrentRunRate);
                                        // The pattern ##.## keeps at most two decimals and drops
                                        // trailing zeros, so 6.666 is shown as 6.67 and 7.50 as
                                        // 7.5.
                                        activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.secondInningScoreCard.getTotalRun(), activity.secondInningScoreCard.getOverCompleted(), activity.secondInningScoreCard.getBallNo()))).toString());

                                    } else {
                                        // Before the second inning only the team 1 line stays
                                        // visible, and without a first-inning card it reads a
                                        // fixed 0.
                                        activity._requiredRunRate.setVisibility(View.GONE);
                                        activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        activity._team2CurrentRunRate.setVisibility(View.GONE);
                                        if (activity.firstInningScoreCard != null) {
                                            activity._team1CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), activity.firstInningScoreCard.getBallNo()))).toString());
                                        } else {
                                            activity._team1CurrentRunRate.setText("Current Run Rate : 0");
                                        }
                                    }
                                } else {
                                    // Team 2 has won here: both innings show a final rate under
                                    // the same "Run Rate" label, and the required rate is hidden.
                                    if (activity.team2ScoreCard.isWinner()) {
                                        activity._requiredRunRate.setVisibility(View.GONE);
                                        activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        UiHelper.showFormattedRate(activity.firstInningScoreCard, activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), new DecimalFormat("##.##"),UiHelper.newBuilderWithString("Run Rate : "),activity._team1CurrentRunRate);
                                        activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.secondInningScoreCard.getTotalRun(), activity.secondInningScoreCard.getOverCompleted(), activity.secondInningScoreCard.getBallNo()))).toString());
                                    }
                                }
                            } else {
                                // Team 1 has won: the display matches a team 2 win, and both
                                // inning cards are read, so both must be present.
                                activity._requiredRunRate.setVisibility(View.GONE);
                                activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                UiHelper.showFormattedRate( activity.firstInningScoreCard, activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), new DecimalFormat("##.##"),UiHelper.newBuilderWithString("Run Rate : "),activity._team1CurrentRunRate);
                                activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.secondInningScoreCard.getTotalRun(), activity.secondInningScoreCard.getOverCompleted(), activity.secondInningScoreCard.getBallNo()))).toString());
                            }
                        }else{
                            ViewTT1D107CricketScoreActivity.showMatchNotStarted(activity);
                        }
                    }else{
                        ViewTT1D107CricketScoreActivity.showMatchNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * A failed request is ignored; the screen keeps whatever the last successful response showed.
     */
    @Override
    public void onFailure(Throwable error) {}

}
