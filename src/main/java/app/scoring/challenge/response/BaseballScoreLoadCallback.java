/*
 * Turns a baseball challenge score response into the fields and views of a
 * ViewD107BaseballScoringActivity. After the status check it reads data.mode, data.users,
 * data.teams and data.score in that order, filling the activity's lists before the score card
 * steps call findTeam with team ids. A present baseball score card hides the not-started panel,
 * shows the result views, loads the sorted rounds into the recycler and shows each side's total
 * runs, team name and winner mark. A JSON null score, a score that parses to null or a score
 * without a baseball card all fall back to showNotStarted; failures are ignored.
 */
package app.scoring.challenge.response;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BaseballScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BaseballScoreLoadCallback implements ResponseListener {

    /**
     * Activity whose public fields and views are written directly; the callback keeps no state of
     * its own.
     */
    public final ViewD107BaseballScoringActivity activity;

    public BaseballScoreLoadCallback(ViewD107BaseballScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseJsonObj) {
        // getting status details
        if (responseJsonObj.has("statusDetails")) {
            final int statusCode = UiHelper.getNestedJsonInt(responseJsonObj, "statusDetails", "code");
            final String statusValue = UiHelper.getNestedJsonString(responseJsonObj, "statusDetails", "value");

            // Any other code or value drops the response and leaves the screen as it was.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = responseJsonObj.getAsJsonObject("data");

                // The header reads "Players" for the modes "buddy" or "unknown", compared with
                // case, and "Teams" for any other mode.
                activity.matchType = data.get("mode").getAsString();
                if (activity.matchType.equals("buddy") || activity.matchType.equals("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                // populate fields
                JsonArray usersArray = data.getAsJsonArray("users");
                // Each element goes to UiHelper.parseAndAddToList with the activity's list; that
                // list is not cleared here first.
                if (usersArray.size() > 0) {
                    for (JsonElement user : usersArray) {
                        UiHelper.parseAndAddToList(user, gson, User.class, activity.users);
                    }
                }

                // The teams list is filled here before findTeam is called with the score cards'
                // team ids below.
                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement team : teamsArray) {
                        UiHelper.parseAndAddToList(team, gson, Team.class, activity.teams);
                    }
                }

                JsonElement score = data.get("score");
                // A JSON null score shows the not-started state while keeping the users and teams
                // just read.
                if (!score.isJsonNull()) {
                    ChallengeScore challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);

                    activity.challengeScore = challengeScore;
                    if (activity.challengeScore != null) {


                        // Only the baseball score card of the parsed score is used; without it the
                        // screen shows the not-started state.
                        activity.scoreCard = activity.challengeScore.getD107BaseBallScoreCard();

                        if (activity.scoreCard != null) {
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._scoreCard.setVisibility(View.VISIBLE);

                            // The by card fills the left column and the to card fills the right
                            // column.
                            activity.byScoreCard = activity.scoreCard.getByBaseballScoreCard();
                            activity.toScoreCard = activity.scoreCard.getToBaseballScoreCard();
                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                // Collections.sort needs the round elements to be mutually
                                // comparable; the sorted list is what the new adapter shows.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._baseballRecycleView.setAdapter(activity.adapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._baseballRecycleView);
                            } else {
                                // An empty list replaces null so later reads of rounds need no
                                // null check.
                                activity.rounds = new ArrayList<>();
                            }
                            // When rounds were null, the adapter is only set if a prior load
                            // created it; otherwise there is nothing to refresh.
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }
                            // Left side: total runs, the team name when findTeam finds one, and
                            // the "Winner" label with its action view only when isWinner is true;
                            // a non-winning side's winner views are not changed here.
                            if (activity.byScoreCard != null) {
                                UiHelper.showBaseballTotalRuns(activity.byScoreCard, activity._teamLeftTotal);
                                final Team myTeam = activity.findTeam(activity.byScoreCard.getTeamId());
                                if (myTeam != null)
                                    UiHelper.showTeamName(myTeam, activity._teamNameLeft);

                                if (activity.byScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }
                            // Same steps for the right side, using the to card and the right-hand
                            // views.
                            if (activity.toScoreCard != null) {
                                UiHelper.showBaseballTotalRuns(activity.toScoreCard, activity._teamRightTotal);
                                final Team toTeam = activity.findTeam(activity.toScoreCard.getTeamId());
                                if (toTeam != null)
                                    UiHelper.showTeamName(toTeam, activity._teamNameRight);

                                if (activity.toScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
                                }
                            }
                        } else {
                            ViewD107BaseballScoringActivity.showNotStarted(activity);
                        }
                    } else {
                        ViewD107BaseballScoringActivity.showNotStarted(activity);
                    }
                } else {
                    ViewD107BaseballScoringActivity.showNotStarted(activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Do nothing
    }
}
