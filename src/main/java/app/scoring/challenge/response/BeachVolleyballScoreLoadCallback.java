/*
 * Turns a beach volleyball challenge score response into the fields and views of a
 * ViewD107BeachVolleyballScoreActivity. After the status check it reads data.mode, data.users,
 * data.teams and data.score, filling the activity's lists before getTeamById resolves the score
 * cards' team ids. A present beach volleyball card hides the not-started panel, loads the sorted
 * rounds into the recycler and shows, for each side, its team name, the count of sets won and a
 * winner mark. A JSON null score, a score that parses to null or a missing card lead to
 * showMatchNotStarted; failures are ignored.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BeachVolleyballScoreLoadCallback implements ResponseListener {

    /**
     * Activity whose public fields and views are written directly; the callback keeps no state of
     * its own.
     */
    public final ViewD107BeachVolleyballScoreActivity activity;

    public BeachVolleyballScoreLoadCallback(ViewD107BeachVolleyballScoreActivity activity) {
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
                activity.title = data.get("mode").getAsString();
                if (activity.title.equals("buddy") || activity.title.equals("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                // populate fields
                JsonArray usersArray = data.getAsJsonArray("users");
                // Each element goes to UiHelper.parseAndAddToList with the activity's list, which
                // is not cleared here first.
                if (usersArray.size() > 0) {
                    for (JsonElement user : usersArray) {
                        UiHelper.parseAndAddToList(user, gson, User.class, activity.users);
                    }
                }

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
                        // Only the beach volleyball card of the parsed score is used; without it
                        // the screen shows the not-started state.
                        activity.scoreCard = activity.challengeScore.getD107BeachVolleyballScoreCard();
                        if (activity.scoreCard != null) {
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._scoreCard.setVisibility(View.VISIBLE);

                            // The by card fills the left column and the to card fills the right
                            // column.
                            activity.leftScoreCard = activity.scoreCard.getByBeachVolleyballScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToBeachVolleyballScoreCard();

                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                // Collections.sort needs the round elements to be mutually
                                // comparable; the sorted list is what the new adapter shows.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._volleyballRecycleView.setAdapter(activity.adapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._volleyballRecycleView);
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

                            if (activity.leftScoreCard != null) {
                                Team myTeam = activity.getTeamById(activity.leftScoreCard.getTeamId());
                                if (myTeam != null)
                                    UiHelper.showTeamName(myTeam, activity._teamNameLeft);
                                // The total is the number of entries in setsWon, not a sum of
                                // points; for example a list of two sets shows "2", and a null
                                // list shows "0".
                                if (activity.leftScoreCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // The winner label text starts with a space, " (Winner)"; a
                                // non-winning side's winner views are not changed here.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }
                            // Same steps for the right side, using the right card and the
                            // right-hand views.
                            if (activity.rightScoreCard != null) {
                                Team toTeam = activity.getTeamById(activity.rightScoreCard.getTeamId());
                                if (toTeam != null)
                                    UiHelper.showTeamName(toTeam, activity._teamNameRight);
                                if (activity.rightScoreCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }

                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText(" (Winner)");
                                }
                            }
                        } else {
                            ViewD107BeachVolleyballScoreActivity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD107BeachVolleyballScoreActivity.showMatchNotStarted(activity);
                    }
                } else {
                    ViewD107BeachVolleyballScoreActivity.showMatchNotStarted(activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // No action on failure
    }
}
