/*
 * Handles the reply to the tournament match request of the cricket score activity by writing into
 * that activity's public fields and widgets. On a 200 "success" reply it adds the parsed users and
 * teams to the activity's lists, parses the score, and takes from its cricket score card the by
 * and to team cards and the two innings cards. The first innings always fills the _team1 views and
 * the second innings the _team2 views, whichever team batted. Team names come from matching a team
 * card's id to the innings' batting team id. Last, it shows the winner heading and the run rates
 * for a finished match, a running chase or a first innings.
 */
package app.sports.core.ui.tournaments.demos.update;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

/**
 * Each instance is bound to one activity. Since it sets views directly, onSuccess has to run on
 * the Android main thread.
 */
public class TournamentMatchCallback implements ResponseListener {

    public final DDViewTT1D107CricketScoreActivity activity;

    public TournamentMatchCallback(DDViewTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Replies without statusDetails, or with a code other than 200 or a value other than "success"
     * (compared ignoring case, so "SUCCESS" passes), change nothing.
     */
    @Override public void onSuccess(JsonObject data) {
        if (data.has("statusDetails")) {
            int statusDetailsCode = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
            String statusDetailsValue = UiHelper.getNestedJsonString(data, "statusDetails", "value");

            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // Expects data to hold users and teams arrays. Each element is parsed by Gson
                // through UiHelper into the activity's matchUsers or teams list.
                JsonObject responseData = data.getAsJsonObject("data");
                JsonArray users = responseData.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement iuser : users) { UiHelper.parseAndAddToList(iuser, gson, User.class, this.activity.matchUsers);
                    }
                }
                JsonArray teams = responseData.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement iteam : teams) { UiHelper.parseAndAddToList(iteam, gson, Team.class, this.activity.teams);
                    }
                }
                // Only an explicit JSON null skips parsing. An absent "score" makes get return
                // null, which is not a JsonNull, so parseJsonField is still called and the null
                // check below decides.
                JsonElement iscore = responseData.get("score");
                if (!(iscore instanceof JsonNull)) {
                    // If this gives null, the rest is skipped and the score views keep what they
                    // showed before.
                    this.activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(responseData, "score", gson, TournamentScore.class);
                    if (this.activity.tournamentScore != null) {
                        // The by card becomes team1ScoreCard and the to card team2ScoreCard. These
                        // only supply team ids for names and winners; the innings cards decide
                        // which views show which score.
                        this.activity.scoreCard = this.activity.tournamentScore.getD107CricketScoreCard();
                        if (this.activity.scoreCard != null) {
                            this.activity.team1ScoreCard = this.activity.scoreCard.getByCricketScoreCard();
                            this.activity.team2ScoreCard = this.activity.scoreCard.getToCricketScoreCard();
                            this.activity.firstInningScoreCard = this.activity.scoreCard.getFirstInningScoreCard();
                            this.activity.secondInningScoreCard = this.activity.scoreCard.getSecondInningScoreCard();
                            this.activity.scoreCard.getOvers();
                            this.activity.scoreCard.getFirstBattingTeam();
                            // innings holds the current inning number; the value 2 selects the
                            // chase branch of the run-rate display below.
                            this.activity.innings = this.activity.scoreCard.getCurrentInning();
                            // The match analysis block and the first-innings header appear only
                            // once a first innings card exists. Nothing in this method hides them
                            // again.
                            if (this.activity.firstInningScoreCard != null) {
                                this.activity._matchAnalysis_rl.setVisibility(View.VISIBLE);
                                this.activity._team1HeaderText.setVisibility(View.VISIBLE);
                                // The builder gets whatever appendTotalRuns writes with the "-"
                                // separator, then the wickets, then completed overs and balls.
                                // With 7 wickets after 18 overs and 3 balls, that part reads "7
                                // (18.3) (", and showCricketOvers finishes it with ")" into
                                // _team1TotalScore.
                                StringBuilder team1Score = new StringBuilder();
                                UiHelper.appendTotalRuns(this.activity.firstInningScoreCard, team1Score, "-");
                                StringBuilder team1ScoreText = team1Score.append(this.activity.firstInningScoreCard.getWicketFall()).append(" (")
                                        .append(this.activity.firstInningScoreCard.getOverCompleted()).append(".")
                                        .append(this.activity.firstInningScoreCard.getBallNo()).append(") (");
                                UiHelper.showCricketOvers(this.activity.scoreCard, team1ScoreText, ")",
                                        this.activity._team1TotalScore);

                                // The first innings' batting team id is compared, ignoring case,
                                // with the by card first and then the to card. If neither matches,
                                // _team1Name keeps its previous text.
                                if (this.activity.team1ScoreCard != null && this.activity.team1ScoreCard.getTeamId().equalsIgnoreCase(this.activity.firstInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(this.activity.findTeam(this.activity.team1ScoreCard.getTeamId()),
                                            this.activity._team1Name);
                                } else if (this.activity.team2ScoreCard != null && this.activity.team2ScoreCard.getTeamId().equalsIgnoreCase(this.activity.firstInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(this.activity.findTeam(this.activity.team2ScoreCard.getTeamId()),
                                            this.activity._team1Name);
                                }
                                this.activity.team1Batsmen = this.activity.firstInningScoreCard.getBatsmen();
                                this.activity.team1Bowlers = this.activity.firstInningScoreCard.getBowlers();
                                // A null or empty batsmen list hides both the header and the list.
                                // Otherwise a new adapter over the current list replaces any
                                // earlier one, so each reply redraws the list.
                                if (this.activity.team1Batsmen != null && this.activity.team1Batsmen.size() > 0) {
                                    this.activity._team1BattingHeader.setVisibility(View.VISIBLE);
                                    this.activity._team1BattingRecycleView.setVisibility(View.VISIBLE);
                                    this.activity.team1BatsmanAdapter = this.activity.new BatsmanAdapter(this.activity.team1Batsmen, this.activity.context);
                                    this.activity._team1BattingRecycleView.setAdapter(this.activity.team1BatsmanAdapter);
                                } else {
                                    this.activity._team1BattingHeader.setVisibility(View.GONE);
                                    this.activity._team1BattingRecycleView.setVisibility(View.GONE);
                                }
                                // Bowlers follow the same rule as batsmen.
                                if (this.activity.team1Bowlers != null && this.activity.team1Bowlers.size() > 0) {
                                    this.activity._team1BowlingHeader.setVisibility(View.VISIBLE);
                                    this.activity._team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                    this.activity.team1BowlerAdapter = this.activity.new BowlerAdapter(this.activity.team1Bowlers, this.activity.context);
                                    this.activity._team1BowlingRecycleView.setAdapter(this.activity.team1BowlerAdapter);
                                } else {
                                    this.activity._team1BowlingHeader.setVisibility(View.GONE);
                                    this.activity._team1BowlingRecycleView.setVisibility(View.GONE);
                                }
                            }

                            // Mirrors the first-innings block for the second innings, into the
                            // _team2 views. Until the second innings card exists, these views are
                            // left as they are.
                            if (this.activity.secondInningScoreCard != null) {
                                this.activity._team2HeaderText.setVisibility(View.VISIBLE);

                                StringBuilder team2Score = new StringBuilder();
                                // Uses appendTotalRunsSecond instead of appendTotalRuns; the rest
                                // of the text is built the same way as for the first innings.
                                UiHelper.appendTotalRunsSecond(this.activity.secondInningScoreCard, team2Score, "-");
                                StringBuilder team2ScoreText = team2Score.append(this.activity.secondInningScoreCard.getWicketFall()).append(" (")
                                        .append(this.activity.secondInningScoreCard.getOverCompleted()).append(".")
                                        .append(this.activity.secondInningScoreCard.getBallNo()).append(") (");
                                UiHelper.showCricketOvers(this.activity.scoreCard, team2ScoreText, ")",
                                        this.activity._team2TotalScore);

                                // Same name matching as for the first innings, written to
                                // _team2Name.
                                if (this.activity.team1ScoreCard != null && this.activity.team1ScoreCard.getTeamId().equalsIgnoreCase(this.activity.secondInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(
                                            this.activity.findTeam(this.activity.team1ScoreCard.getTeamId()),
                                            this.activity._team2Name);
                                } else if (this.activity.team2ScoreCard != null && this.activity.team2ScoreCard.getTeamId().equalsIgnoreCase(this.activity.secondInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(
                                            this.activity.findTeam(this.activity.team2ScoreCard.getTeamId()),
                                            this.activity._team2Name);
                                }
                                this.activity.team2Batsmen = this.activity.secondInningScoreCard.getBatsmen();
                                this.activity.team2Bowlers = this.activity.secondInningScoreCard.getBowlers();
                                // A null or empty list hides the second innings' batting views;
                                // otherwise a new adapter replaces the old one.
                                if (this.activity.team2Batsmen != null && this.activity.team2Batsmen.size() > 0) {
                                    this.activity._team2BattingHeader.setVisibility(View.VISIBLE);
                                    this.activity._team2BattingRecycleView.setVisibility(View.VISIBLE);
                                    this.activity.team2BatsmanAdapter = this.activity.new BatsmanAdapter(this.activity.team2Batsmen, this.activity.context);
                                    this.activity._team2BattingRecycleView.setAdapter(this.activity.team2BatsmanAdapter);
                                } else {
                                    this.activity._team2BattingHeader.setVisibility(View.GONE);
                                    this.activity._team2BattingRecycleView.setVisibility(View.GONE);
                                }

                                // The same applies to the second innings' bowlers.
                                if (this.activity.team2Bowlers != null && this.activity.team2Bowlers.size() > 0) {
                                    this.activity._team2BowlingHeader.setVisibility(View.VISIBLE);
                                    this.activity._team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                    this.activity.team2BowlerAdapter = this.activity.new BowlerAdapter(this.activity.team2Bowlers, this.activity.context);
                                    this.activity._team2BowlingRecycleView.setAdapter(this.activity.team2BowlerAdapter);
                                } else {
                                    this.activity._team2BowlingHeader.setVisibility(View.GONE);
                                    this.activity._team2BowlingRecycleView.setVisibility(View.GONE);
                                }
                            }
                            // The by card is tested first, so if both cards are marked as winner,
                            // the by team is named. The heading is the capitalised team name
                            // followed by " is Winner", and then the activity refreshes the player
                            // of the match.
                            if (this.activity.team1ScoreCard != null && this.activity.team1ScoreCard.isWinner()) {
                                Team winner = this.activity.findTeam(this.activity.team1ScoreCard.getTeamId());
                                this.activity._mainHeadingText.setText(AppUtils.capitalizeWords(winner.getTeamName()) + " is Winner");
                                this.activity._mainHeadingText.setVisibility(View.VISIBLE);

                                DDViewTT1D107CricketScoreActivity.updateManOfTheMatch(this.activity);
                            } else if (this.activity.team2ScoreCard != null && this.activity.team2ScoreCard.isWinner()) {
                                Team winner = this.activity.findTeam(this.activity.team2ScoreCard.getTeamId());
                                this.activity._mainHeadingText.setText(AppUtils.capitalizeWords(winner.getTeamName()) + " is Winner");
                                this.activity._mainHeadingText.setVisibility(View.VISIBLE);

                                DDViewTT1D107CricketScoreActivity.updateManOfTheMatch(this.activity);
                            }

                            // In a finished match, the required rate is hidden and both innings
                            // show a rate. This branch reads both innings cards, so both must be
                            // present. DecimalFormat("##.##") keeps at most two decimals and drops
                            // trailing zeros, so 7.456 shows as "7.46" and 8.0 as "8".
                            if ((this.activity.team1ScoreCard != null && this.activity.team1ScoreCard.isWinner())
                                    || (this.activity.team2ScoreCard != null && this.activity.team2ScoreCard.isWinner())) {
                                this.activity._requiredRunRate.setVisibility(View.GONE);
                                this.activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                this.activity._team2CurrentRunRate.setVisibility(View.VISIBLE);

                                // Team 1's rate goes through showFormattedRate with the first
                                // innings' runs and completed overs. Team 2's rate is computed
                                // here from runs, completed overs and the balls of the over in
                                // progress.
                                UiHelper.showFormattedRate(this.activity.firstInningScoreCard, this.activity.firstInningScoreCard.getTotalRun(), this.activity.firstInningScoreCard.getOverCompleted(),
                                        new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), this.activity._team1CurrentRunRate);
                                this.activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(this.activity.secondInningScoreCard.getTotalRun(), this.activity.secondInningScoreCard.getOverCompleted(), this.activity.secondInningScoreCard.getBallNo()))).toString());
                            } else {
                                // Second innings in progress: also show the rate needed to chase the target
                                if (this.activity.innings == 2) {
                                    // This chase branch reads the first and second innings cards
                                    // and the score card, so all three must be present while the
                                    // current inning is 2.
                                    this.activity._requiredRunRate.setVisibility(View.VISIBLE);
                                    this.activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                    this.activity._team2CurrentRunRate.setVisibility(View.VISIBLE);

                                    // The target is the first innings total plus one, and balls
                                    // are counted on both sides. For example, first innings 150,
                                    // and a chase at 90 runs after 12.3 overs of a 20-over match,
                                    // gives calculateOverRate(151, 90, 120, 75), since 20 * 6 =
                                    // 120 and 12 * 6 + 3 = 75.
                                    this.activity._requiredRunRate.setText(UiHelper.newBuilderWithString("Required Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.calculateOverRate((this.activity.firstInningScoreCard.getTotalRun() + 1), this.activity.secondInningScoreCard.getTotalRun(), (this.activity.scoreCard.getOvers() * 6),
                                            (this.activity.secondInningScoreCard.getBallNo() + (this.activity.secondInningScoreCard.getOverCompleted() * 6))))).toString());
                                    UiHelper.showFormattedRate(this.activity.firstInningScoreCard, this.activity.firstInningScoreCard.getTotalRun(), this.activity.firstInningScoreCard.getOverCompleted(),
                                            new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), this.activity._team1CurrentRunRate);
                                    // The chasing side is labelled "Current Run Rate", while the
                                    // completed first innings keeps the plain "Run Rate" label.
                                    this.activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(this.activity.secondInningScoreCard.getTotalRun(), this.activity.secondInningScoreCard.getOverCompleted(), this.activity.secondInningScoreCard.getBallNo()))).toString());
                                } else {
                                    // In any other inning with no winner, only the first innings'
                                    // current rate is shown. It reads "Current Run Rate : 0" while
                                    // that card is still null.
                                    this.activity._requiredRunRate.setVisibility(View.GONE);
                                    this.activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                    this.activity._team2CurrentRunRate.setVisibility(View.GONE);
                                    if (this.activity.firstInningScoreCard != null) {
                                        this.activity._team1CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(this.activity.firstInningScoreCard.getTotalRun(), this.activity.firstInningScoreCard.getOverCompleted(), this.activity.firstInningScoreCard.getBallNo()))).toString());
                                    } else {
                                        this.activity._team1CurrentRunRate.setText("Current Run Rate : 0");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed request leaves the activity's fields and views as they were.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
