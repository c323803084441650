/*
 * Fills the cricket score screen of the given activity from a challenge-score response. After the
 * status check it stores the mode, users and teams. It then follows the challenge score to its
 * cricket score card and pulls out the two team cards, both innings cards and the current inning
 * number. Each innings that exists gets its score line, batting team name, and batsman and bowler
 * lists. The run-rate area is then picked from four cases: first team won, second team won, second
 * innings in play, or anything else. All results go into the activity's public fields and views,
 * and a missing score or score card shows the not-started state.
 */
package app.scoring.challenge.response;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

public class CricketScoreCallback implements ResponseListener {

    // Reference to the ViewD107CricketScoreActivity
    public final ViewD107CricketScoreActivity activity;

    // Constructor to pass the ViewD107CricketScoreActivity
    public CricketScoreCallback(ViewD107CricketScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Updates the screen only when statusDetails is present with code 200 and a value equal to
     * "success", ignoring case; any other response leaves everything unchanged.
     */
    @Override
    public void onSuccess(JsonObject data1) {
        if (data1.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(data1, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(data1, "statusDetails", "value");
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject object = data1.getAsJsonObject("data");
                // The response's mode string is stored in selectedTeamId as it stands.
                activity.selectedTeamId = object.get("mode").getAsString();

                // Users and teams are appended to the activity's lists without clearing them
                // first; findTeamById below searches the teams list.
                JsonArray usersArray = object.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement e : usersArray) {
                        UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
                    }
                }
                JsonArray teamsArray = object.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement e2 : teamsArray) {
                        UiHelper.parseAndAddToList(e2, gson, Team.class, activity.teams);
                    }
                }

                // A missing score, or one of type JsonNull, is treated as no score and shows the
                // not-started state.
                JsonElement scoreElement = object.get("score");
                boolean isNull = scoreElement == null || scoreElement instanceof JsonNull;
                if (!isNull) {
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(object, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107CricketScoreCard();
                        if (activity.scoreCard != null) {
                            // firstCard and secondCard carry team ids and winner flags, while the
                            // innings cards carry runs, wickets, overs, balls and player lists.
                            // The two sets are linked only by matching team ids.
                            activity.firstCard = activity.scoreCard.getByCricketScoreCard();
                            activity.secondCard = activity.scoreCard.getToCricketScoreCard();
                            activity.firstInningCard = activity.scoreCard.getFirstInningScoreCard();
                            activity.secondInningCard = activity.scoreCard.getSecondInningScoreCard();
                            activity.scoreCard.getOvers();
                            activity.scoreCard.getFirstBattingTeam();
                            // inningNumber picks the run-rate case further down when neither team
                            // card is marked as the winner.
                            activity.inningNumber = activity.scoreCard.getCurrentInning();

                            // Each innings block runs on its own. With only a first innings, the
                            // second block is skipped and the team 2 views keep their previous
                            // state.
                            if (activity.firstInningCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._relativeLayout1.setVisibility(View.VISIBLE);
                                activity._team1HeaderText.setVisibility(View.VISIBLE);

                                // Set total score for team 1
                                StringBuilder scoreBuilder = new StringBuilder();
                                UiHelper.appendTotalRuns(activity.firstInningCard, scoreBuilder, "-");
                                // The score line is built as total runs, the separator passed in,
                                // wickets, then the completed overs and ball number in
                                // parentheses, then an opening parenthesis. For 4 wickets after 15
                                // overs and 2 balls the middle reads "4 (15.2) (".
                                scoreBuilder.append(activity.firstInningCard.getWicketFall())
                                        .append(" (").append(activity.firstInningCard.getOverCompleted())
                                        .append(".").append(activity.firstInningCard.getBallNo())
                                        .append(") (");
                                // showCricketOvers takes the match score card rather than the
                                // innings card, along with the builder, the closing ")" and the
                                // target view.
                                UiHelper.showCricketOvers(activity.scoreCard, scoreBuilder, ")", activity._team1TotalScore);

                                // Set team name for team 1
                                if (activity.firstCard != null && activity.firstCard.getTeamId().equalsIgnoreCase(activity.firstInningCard.getBattingTeamId())) {
                                    Team first_team = activity.findTeamById(activity.firstCard.getTeamId());
                                    UiHelper.showTeamName(first_team, activity._team1Name);
                                } else if (activity.secondCard != null && activity.secondCard.getTeamId().equalsIgnoreCase(activity.firstInningCard.getBattingTeamId())) {
                                    Team second_team = activity.findTeamById(activity.secondCard.getTeamId());
                                    UiHelper.showTeamName(second_team, activity._team1Name);
                                }

                                // Set batsmen and bowlers for team 1
                                activity.firstInningBatsmen = activity.firstInningCard.getBatsmen();
                                activity.firstInningBowlers = activity.firstInningCard.getBowlers();
                                // Each list and its header are shown only when the list is
                                // non-empty; a null or empty list hides both. A fresh adapter is
                                // created on every response.
                                if (activity.firstInningBatsmen != null && activity.firstInningBatsmen.size() > 0) {
                                    activity._team1BattingHeader.setVisibility(View.VISIBLE);
                                    activity._team1BattingRecycleView.setVisibility(View.VISIBLE);
                                    activity.firstInningBatsmenAdapter = activity.new BatsmanAdapter(activity.firstInningBatsmen, activity.context);
                                    activity._team1BattingRecycleView.setAdapter(activity.firstInningBatsmenAdapter);
                                } else {
                                    activity._team1BattingHeader.setVisibility(View.GONE);
                                    activity._team1BattingRecycleView.setVisibility(View.GONE);
                                }
                                if (activity.firstInningBowlers != null && activity.firstInningBowlers.size() > 0) {
                                    activity._team1BowlingHeader.setVisibility(View.VISIBLE);
                                    activity._team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                    // Adapters are inner classes of the activity, created through
                                    // activity.new, and each new one replaces the adapter the view
                                    // held before.
                                    activity.firstInningBowlersAdapter = activity.new BowlerAdapter(activity.firstInningBowlers, activity.context);
                                    activity._team1BowlingRecycleView.setAdapter(activity.firstInningBowlersAdapter);
                                } else {
                                    activity._team1BowlingHeader.setVisibility(View.GONE);
                                    activity._team1BowlingRecycleView.setVisibility(View.GONE);
                                }
                            }
                            // Mirrors the first-innings block but writes to the team 2 views and
                            // uses appendTotalRunsSecond for the total.
                            if (activity.secondInningCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._relativeLayout1.setVisibility(View.VISIBLE);
                                activity._team2HeaderText.setVisibility(View.VISIBLE);

                                // Set total score for team 2
                                StringBuilder scoreBuilder = new StringBuilder();
                                UiHelper.appendTotalRunsSecond(activity.secondInningCard, scoreBuilder, "-");
                                scoreBuilder.append(activity.secondInningCard.getWicketFall()).append(" (")
                                        .append(activity.secondInningCard.getOverCompleted()).append(".")
                                        .append(activity.secondInningCard.getBallNo()).append(") (");
                                UiHelper.showCricketOvers(activity.scoreCard, scoreBuilder, ")", activity._team2TotalScore);

                                // Set team name for team 2
                                if (activity.firstCard != null && activity.firstCard.getTeamId().equalsIgnoreCase(activity.secondInningCard.getBattingTeamId())) {
                                    Team first_team = activity.findTeamById(activity.firstCard.getTeamId());
                                    UiHelper.showTeamName(first_team, activity._team2Name);
                                } else if (activity.secondCard != null && activity.secondCard.getTeamId().equalsIgnoreCase(activity.secondInningCard.getBattingTeamId())) {
                                    Team second_team = activity.findTeamById(activity.secondCard.getTeamId());
                                    UiHelper.showTeamName(second_team, activity._team2Name);
                                }

                                // Set batsmen and bowlers for team 2
                                activity.secondInningBatsmen = activity.secondInningCard.getBatsmen();
                                activity.secondInningBowlers = activity.secondInningCard.getBowlers();
                                if (activity.secondInningBatsmen != null && activity.secondInningBatsmen.size() > 0) {
                                    activity._team2BattingHeader.setVisibility(View.VISIBLE);
                                    activity._team2BattingRecycleView.setVisibility(View.VISIBLE);
                                    activity.secondInningBatsmenAdapter = activity.new BatsmanAdapter(activity.secondInningBatsmen, activity.context);
                                    activity._team2BattingRecycleView.setAdapter(activity.secondInningBatsmenAdapter);
                                } else {
                                    activity._team2BattingHeader.setVisibility(View.GONE);
                                    activity._team2BattingRecycleView.setVisibility(View.GONE);
                                }
                                if (activity.secondInningBowlers != null && activity.secondInningBowlers.size() > 0) {
                                    activity._team2BowlingHeader.setVisibility(View.VISIBLE);
                                    activity._team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                    activity.secondInningBowlersAdapter = activity.new BowlerAdapter(activity.secondInningBowlers, activity.context);
                                    activity._team2BowlingRecycleView.setAdapter(activity.secondInningBowlersAdapter);
                                } else {
                                    activity._team2BowlingHeader.setVisibility(View.GONE);
                                    activity._team2BowlingRecycleView.setVisibility(View.GONE);
                                }
                            }
                            // The heading names the first card's team when it is the winner, and
                            // otherwise the second card's team if that one is. When neither is
                            // marked, the heading is not touched.
                            if (activity.firstCard != null && activity.firstCard.isWinner()) {
                                Team first_team = activity.findTeamById(activity.firstCard.getTeamId());
                                // The team name goes through capitalizeWords before " has won the
                                // match" is appended.
                                activity._mainHeadingText.setText(AppUtils.capitalizeWords(first_team.getTeamName()) + " has won the match");
                                activity._mainHeadingText.setVisibility(View.VISIBLE);
                            } else if (activity.secondCard != null && activity.secondCard.isWinner()) {
                                Team second_team = activity.findTeamById(activity.secondCard.getTeamId());
                                activity._mainHeadingText.setText(AppUtils.capitalizeWords(second_team.getTeamName()) + " has won the match");
                                activity._mainHeadingText.setVisibility(View.VISIBLE);
                            }
                            // The run-rate case is picked in this order: first card winner, second
                            // card winner, inning 2 in play, otherwise. A decided match hides the
                            // required rate and shows both teams' rates.
                            if (activity.firstCard != null && activity.firstCard.isWinner()) {
                                activity._requiredRunRate.setVisibility(View.GONE);
                                activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                TextView tv = activity._team1CurrentRunRate;
                                StringBuilder firstBuilder = UiHelper.newBuilderWithString("Run Rate : ");
                                // The pattern "##.##" keeps at most two decimals and drops
                                // trailing zeros, so 7.456 shows as 7.46, 7.5 as 7.5 and 6.0 as 6.
                                DecimalFormat firstFormat = new DecimalFormat("##.##");
                                // The first innings rate goes through showFormattedRate with total
                                // runs and completed overs only. The second innings rate below is
                                // computed here from runs, completed overs and ball number, and
                                // then set directly.
                                UiHelper.showFormattedRate(activity.firstInningCard,
                                        activity.firstInningCard.getTotalRun(),
                                        activity.firstInningCard.getOverCompleted(),
                                        firstFormat, firstBuilder, tv);
                                // The team 2 rate uses its own builder and format, so the two
                                // labels never share text.
                                TextView rv = activity._team2CurrentRunRate;
                                StringBuilder secondBuilder = UiHelper.newBuilderWithString("Run Rate : ");
                                DecimalFormat secondFormat = new DecimalFormat("##.##");
                                String secondRate = secondFormat.format(AppUtils.computeRate(
                                        activity.secondInningCard.getTotalRun(),
                                        activity.secondInningCard.getOverCompleted(),
                                        activity.secondInningCard.getBallNo()));
                                rv.setText(secondBuilder.append(secondRate).toString());

                            } else if (activity.secondCard != null && activity.secondCard.isWinner()) {
                                activity._requiredRunRate.setVisibility(View.GONE);
                                activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                TextView tv = activity._team1CurrentRunRate;
                                StringBuilder firstBuilder = UiHelper.newBuilderWithString("Run Rate : ");
                                DecimalFormat firstFormat = new DecimalFormat("##.##");
                                UiHelper.showFormattedRate(activity.firstInningCard,
                                        activity.firstInningCard.getTotalRun(),
                                        activity.firstInningCard.getOverCompleted(),
                                        firstFormat, firstBuilder, tv);
                                TextView rv = activity._team2CurrentRunRate;
                                StringBuilder secondBuilder = UiHelper.newBuilderWithString("Run Rate : ");
                                DecimalFormat secondFormat = new DecimalFormat("##.##");
                                String secondRate = secondFormat.format(AppUtils.computeRate(
                                        activity.secondInningCard.getTotalRun(),
                                        activity.secondInningCard.getOverCompleted(),
                                        activity.secondInningCard.getBallNo()));
                                rv.setText(secondBuilder.append(secondRate).toString());
                            } else if (activity.inningNumber == 2) {
                                activity._requiredRunRate.setVisibility(View.VISIBLE);
                                activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                activity._team2CurrentRunRate.setVisibility(View.VISIBLE);
                                StringBuilder requiredBuilder = UiHelper.newBuilderWithString("Required Run Rate : ");
                                DecimalFormat requiredFormat = new DecimalFormat("##.##");
                                int firstTotal = activity.firstInningCard.getTotalRun();
                                // The target is one run more than the first innings total, so 150
                                // in the first innings means 151 to win.
                                int target = 1 + firstTotal;
                                int secondTotal = activity.secondInningCard.getTotalRun();
                                // calculateOverRate gets the target, the runs so far, the total
                                // balls in the match and the balls bowled. For a 20-over match, 20
                                // * 6 gives 120 balls; after 12 overs and 3 balls, 12 * 6 + 3
                                // gives 75 balls bowled, leaving 45.
                                String rate = requiredFormat.format(
                                        AppUtils.calculateOverRate(
                                                target,
                                                secondTotal,
                                                activity.scoreCard.getOvers() * 6,
                                                activity.secondInningCard.getOverCompleted() * 6 + activity.secondInningCard.getBallNo()
                                        ));
                                activity._requiredRunRate.setText(requiredBuilder.append(rate).toString());

                                TextView tv = activity._team1CurrentRunRate;
                                StringBuilder firstBuilder = UiHelper.newBuilderWithString("Run Rate : ");
                                DecimalFormat firstFormat = new DecimalFormat("##.##");
                                UiHelper.showFormattedRate(activity.firstInningCard,
                                        activity.firstInningCard.getTotalRun(),
                                        activity.firstInningCard.getOverCompleted(),
                                        firstFormat, firstBuilder, tv);

                                TextView rv = activity._team2CurrentRunRate;
                                // The chasing side's label reads "Current Run Rate" here, while
                                // the first innings keeps the plain "Run Rate" label.
                                StringBuilder secondBuilder = UiHelper.newBuilderWithString("Current Run Rate : ");
                                DecimalFormat secondFormat = new DecimalFormat("##.##");
                                String secondRate = secondFormat.format(AppUtils.computeRate(activity.secondInningCard.getTotalRun(), activity.secondInningCard.getOverCompleted(), activity.secondInningCard.getBallNo()));
                                rv.setText(secondBuilder.append(secondRate).toString());

                            } else {
                                // Any other case, such as the first innings still in play, shows
                                // only the team 1 rate and hides both the required rate and the
                                // team 2 rate.
                                activity._requiredRunRate.setVisibility(View.GONE);
                                activity._team1CurrentRunRate.setVisibility(View.VISIBLE);
                                activity._team2CurrentRunRate.setVisibility(View.GONE);
                                if (activity.firstInningCard != null) {
                                    TextView rv = activity._team1CurrentRunRate;
                                    StringBuilder firstBuilder = UiHelper.newBuilderWithString("Current Run Rate : ");
                                    DecimalFormat firstFormat = new DecimalFormat("##.##");
                                    String firstRate = firstFormat.format(AppUtils.computeRate(activity.firstInningCard.getTotalRun(), activity.firstInningCard.getOverCompleted(), activity.firstInningCard.getBallNo()));
                                    rv.setText(firstBuilder.append(firstRate).toString());
                                } else {
                                    // Without a first innings card the label shows a zero rate
                                    // instead of computing one.
                                    TextView rv = activity._team1CurrentRunRate;
                                    rv.setText("Current Run Rate : 0");
                                }
                            }
                        } else {
                            // Setting the empty state of the score card
                            ViewD107CricketScoreActivity.showNotStartedState(activity);
                        }

                    } else {
                        // Setting the empty state of the scorescrad.
                        ViewD107CricketScoreActivity.showNotStartedState(activity);
                    }
                } else {
                    // Setting the empty state of the scorescrad.
                    ViewD107CricketScoreActivity.showNotStartedState(activity);
                }

            }
        }

    }

    /**
     * Failed requests leave the screen in its current state.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
