/*
 * Handles the score response for a cricket challenge and writes the parsed result straight into
 * the given activity's public fields and views. On a 200 status with value "success", it appends
 * the returned users and teams, then reads the D107 scorecard from the score object and splits it
 * into a by-side card, a to-side card, and first and second innings cards. Each innings that is
 * present fills its own team block: total line, team name, batting list and bowling list. Last, it
 * picks a winner heading and chooses which run-rate lines to show from the winner flags and the
 * current innings index.
 */
package app.scoring.callbacks2;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.text.DecimalFormat;

/**
 * Holds only the activity reference, and every value it produces is stored on that activity, so
 * the activity's views and lists must exist before a response is delivered.
 */
public class CricketScoreCallback implements ResponseListener {

    public final DViewD107CricketScoreActivity activity;

    public CricketScoreCallback(DViewD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A response without a statusDetails object is dropped, and nothing on the activity
        // changes.
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Both the code and the value must match; the value is compared ignoring case, so
            // "SUCCESS" passes as well.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                JsonObject responseObject = response.getAsJsonObject("data");
                Gson gson = new Gson();
                // The match name shown by the activity is taken from the "mode" field of the data
                // object.
                activity.matchName = responseObject.get("mode").getAsString();
                JsonArray userArray = responseObject.getAsJsonArray("users");
                // Users and teams are appended to the activity's lists rather than replacing them,
                // so a second successful response adds its entries after the first ones; the size
                // checks only skip the loops for empty arrays.
                if (userArray.size() > 0) {
                    for (JsonElement element : userArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }
                JsonArray teamArray = responseObject.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement ele : teamArray) {
                        UiHelper.parseAndAddToList(ele, gson, Team.class, activity.teams);
                    }
                }
                // A JSON null score ends processing here, after users and teams are loaded, so no
                // scorecard field or score view below is touched.
                if (!responseObject.get("score").isJsonNull()) {
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(responseObject, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.d107ScoreCard = activity.challengeScore.getD107CricketScoreCard();
                        if (activity.d107ScoreCard != null) {
                            // The by and to cards stand for the two sides and are used below to
                            // name the batting teams and to find the winner, while the two innings
                            // cards carry runs, wickets, overs and player lists per innings.
                            activity.cricketScoreCard = activity.d107ScoreCard.getByCricketScoreCard();
                            activity.inningsScoreCard = activity.d107ScoreCard.getToCricketScoreCard();
                            activity.firstInningScoreCard = activity.d107ScoreCard.getFirstInningScoreCard();
                            activity.secondInningScoreCard = activity.d107ScoreCard.getSecondInningScoreCard();
                            activity.d107ScoreCard.getOvers();
                            activity.d107ScoreCard.getFirstBattingTeam();
                            // inningsIndex chooses the run-rate layout at the end, where the value
                            // 2 means the second innings is under way.
                            activity.inningsIndex = activity.d107ScoreCard.getCurrentInning();
                            if (activity.firstInningScoreCard != null) {
                                activity._team1HeaderText.setVisibility(View.VISIBLE);
                                StringBuilder firstBuilder = new StringBuilder();
                                // After appendTotalRuns writes the runs part with "-" as its
                                // separator argument, the wickets and the overs.balls count
                                // follow. For example, 6 wickets after 18 full overs and 4 balls
                                // add "6 (18.4) (", and showCricketOvers then gets the builder,
                                // the closing ")" and the team 1 total view.
                                UiHelper.appendTotalRuns(activity.firstInningScoreCard, firstBuilder, "-");
                                firstBuilder.append(activity.firstInningScoreCard.getWicketFall()).append(" (").append(activity.firstInningScoreCard.getOverCompleted()).append(".").append(activity.firstInningScoreCard.getBallNo()).append(") (");
                                UiHelper.showCricketOvers(activity.d107ScoreCard, firstBuilder, ")", activity._team1TotalScore);
                                // The name comes from whichever side card's team id matches the
                                // innings batting team id, compared ignoring case, with the by
                                // side tried first; if neither matches, the name view keeps its
                                // earlier text.
                                if (activity.cricketScoreCard != null && activity.cricketScoreCard.getTeamId().equalsIgnoreCase(activity.firstInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(activity.findTeamById(activity.cricketScoreCard.getTeamId()), activity._team1Name);
                                } else if (activity.inningsScoreCard != null && activity.inningsScoreCard.getTeamId().equalsIgnoreCase(activity.firstInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(activity.findTeamById(activity.inningsScoreCard.getTeamId()), activity._team1Name);
                                }
                                activity.team1Batsmen = activity.firstInningScoreCard.getBatsmen();
                                activity.team1Bowlers = activity.firstInningScoreCard.getBowlers();

                                // A new adapter is built on every response. A null or empty
                                // batsmen list hides both the header and the list instead.
                                if (activity.team1Batsmen != null && activity.team1Batsmen.size() > 0) {
                                    activity._team1BattingHeader.setVisibility(View.VISIBLE);
                                    activity._team1BattingRecycleView.setVisibility(View.VISIBLE);
                                    activity.team1BattingAdapter = activity.new BatsmanAdapter(activity.team1Batsmen, activity.context);
                                    activity._team1BattingRecycleView.setAdapter(activity.team1BattingAdapter);
                                } else {
                                    activity._team1BattingHeader.setVisibility(View.GONE);
                                    activity._team1BattingRecycleView.setVisibility(View.GONE);
                                }

                                // Bowlers follow the same rule as batsmen: they get a new adapter
                                // when the list is non-empty, and both views are hidden otherwise.
                                if (activity.team1Bowlers != null && activity.team1Bowlers.size() > 0) {
                                    activity._team1BowlingHeader.setVisibility(View.VISIBLE);
                                    activity._team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                    activity.team1BowlingAdapter = activity.new BowlerAdapter(activity.team1Bowlers, activity.context);
                                    activity._team1BowlingRecycleView.setAdapter(activity.team1BowlingAdapter);
                                } else {
                                    activity._team1BowlingHeader.setVisibility(View.GONE);
                                    activity._team1BowlingRecycleView.setVisibility(View.GONE);

                                }
                            }
                            // The second innings block mirrors the first but uses
                            // appendTotalRunsSecond and the team 2 views, so team 2 means the side
                            // that batted second, not a fixed side of the match.
                            if (activity.secondInningScoreCard != null) {
                                activity._team2HeaderText.setVisibility(View.VISIBLE);
                                StringBuilder secondBuilder = new StringBuilder();
                                UiHelper.appendTotalRunsSecond(activity.secondInningScoreCard, secondBuilder, "-");
                                secondBuilder.append(activity.secondInningScoreCard.getWicketFall()).append(" (").append(activity.secondInningScoreCard.getOverCompleted()).append(".").append(activity.secondInningScoreCard.getBallNo()).append(") (");
                                UiHelper.showCricketOvers(activity.d107ScoreCard, secondBuilder, ")", activity._team2TotalScore);
                                if (activity.cricketScoreCard != null && activity.cricketScoreCard.getTeamId().equalsIgnoreCase(activity.secondInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(activity.findTeamById(activity.cricketScoreCard.getTeamId()), activity._team2Name);
                                } else if (activity.inningsScoreCard != null && activity.inningsScoreCard.getTeamId().equalsIgnoreCase(activity.secondInningScoreCard.getBattingTeamId())) {
                                    UiHelper.showTeamName(activity.findTeamById(activity.inningsScoreCard.getTeamId()), activity._team2Name);
                                }
                                activity.team2Batsmen = activity.secondInningScoreCard.getBatsmen();
                                activity.team2Bowlers = activity.secondInningScoreCard.getBowlers();

                                if (activity.team2Batsmen != null && activity.team2Batsmen.size() > 0) {
                                    activity._team2BattingHeader.setVisibility(View.VISIBLE);
                                    activity._team2BattingRecycleView.setVisibility(View.VISIBLE);
                                    activity.team2BattingAdapter = activity.new BatsmanAdapter(activity.team2Batsmen, activity.context);
                                    activity._team2BattingRecycleView.setAdapter(activity.team2BattingAdapter);
                                } else {
                                    activity._team2BattingHeader.setVisibility(View.GONE);
                                    activity._team2BattingRecycleView.setVisibility(View.GONE);
                                }

                                if (activity.team2Bowlers != null && activity.team2Bowlers.size() > 0) {
                                    activity._team2BowlingHeader.setVisibility(View.VISIBLE);
                                    activity._team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                    activity.team2BowlingAdapter = activity.new BowlerAdapter(activity.team2Bowlers, activity.context);
                                    activity._team2BowlingRecycleView.setAdapter(activity.team2BowlingAdapter);
                                } else {
                                    activity._team2BowlingHeader.setVisibility(View.GONE);
                                    activity._team2BowlingRecycleView.setVisibility(View.GONE);
                                }
                            }
                            // The by side is checked for a win before the to side, and the heading
                            // reads the winning team's name with its words capitalised followed by
                            // " has won the match". When neither side has won, the heading is not
                            // changed.
                            if (activity.cricketScoreCard.isWinner()) {
                                Team team = activity.findTeamById(activity.cricketScoreCard.getTeamId());
                                activity._mainHeadingText.setText(new StringBuilder().append(AppUtils.capitalizeWords(team.getTeamName())).append(" has won the match").toString());
                                activity._mainHeadingText.setVisibility(View.VISIBLE);
                            } else if (activity.inningsScoreCard.isWinner()) {
                                Team team = activity.findTeamById(activity.inningsScoreCard.getTeamId());
                                activity._mainHeadingText.setText(new StringBuilder().append(AppUtils.capitalizeWords(team.getTeamName())).append(" has won the match").toString());
                                activity._mainHeadingText.setVisibility(View.VISIBLE);
                            }

                            // Once a side has won, the required rate is hidden and both innings
                            // show a plain run rate. Team 1's rate goes through showFormattedRate
                            // with total runs and completed overs, while team 2's comes from
                            // computeRate with runs, completed overs and balls in the current
                            // over.
                            if (activity.cricketScoreCard != null && activity.cricketScoreCard.isWinner()) {
                                activity._requiredRunRate.setVisibility(View.GONE);
                                activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                UiHelper.showFormattedRate(activity.firstInningScoreCard, activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), activity._team1CurrentRunRate);
                                activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.secondInningScoreCard.getTotalRun(), activity.secondInningScoreCard.getOverCompleted(), activity.secondInningScoreCard.getBallNo()))).toString());
                            } else if (activity.inningsScoreCard != null && activity.inningsScoreCard.isWinner()) {
                                activity._requiredRunRate.setVisibility(View.GONE);
                                activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                UiHelper.showFormattedRate(activity.firstInningScoreCard, activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), activity._team1CurrentRunRate);
                                activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.secondInningScoreCard.getTotalRun(), activity.secondInningScoreCard.getOverCompleted(), activity.secondInningScoreCard.getBallNo()))).toString());
                            } else {
                                // With no winner and inningsIndex 2, the chase is on.
                                // calculateOverRate receives the target (first innings runs plus
                                // one), the runs scored so far, the total balls (overs times 6)
                                // and the balls bowled (full overs times 6 plus balls). For
                                // example, 150 first innings runs, 98 so far, a 20 over match and
                                // 15.2 overs bowled pass 151, 98, 120 and 92.
                                if (activity.inningsIndex == 2) {
                                    activity._requiredRunRate.setVisibility(View.VISIBLE);
                                    activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                    activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                    activity._requiredRunRate.setText(UiHelper.newBuilderWithString("Required Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.calculateOverRate((activity.firstInningScoreCard.getTotalRun() + 1), activity.secondInningScoreCard.getTotalRun(), (activity.d107ScoreCard.getOvers() * 6), ((activity.secondInningScoreCard.getOverCompleted() * 6) + activity.secondInningScoreCard.getBallNo())))).toString());
                                    UiHelper.showFormattedRate(activity.firstInningScoreCard, activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), activity._team1CurrentRunRate);
                                    activity._team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.secondInningScoreCard.getTotalRun(), activity.secondInningScoreCard.getOverCompleted(), activity.secondInningScoreCard.getBallNo()))).toString());
                                } else {
                                    activity._requiredRunRate.setVisibility(View.GONE);
                                    activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                    activity._team2CurrentRunRate.setVisibility(View.GONE);
                                    if (activity.firstInningScoreCard != null) {
                                        activity._team1CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(activity.firstInningScoreCard.getTotalRun(), activity.firstInningScoreCard.getOverCompleted(), activity.firstInningScoreCard.getBallNo()))).toString());
                                    } else
                                        activity._team1CurrentRunRate.setText("Current Run Rate : 0");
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
    public void onFailure(Throwable throwable) {

    }
}
