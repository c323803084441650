/*
 * Reads a tennis challenge-score response into a ViewD107TennisScoreActivity. onSuccess checks the
 * status block, keeps the mode in userType, picks the Players or Teams header from it, and adds
 * the users and teams to the activity's lists. The score object then gives the D107 tennis card.
 * Its round list is sorted and bound to a new TennisScoreAdapter, and its by and to cards fill the
 * left and right columns with a name, a count of sets won and a winner marker. The name lookups
 * search the lists filled earlier in the same call, so that order has to be kept.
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
import com.caltazo.ssp.scoring.challenges.view.ViewD107TennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TennisScoreCallback implements ResponseListener {
    /**
     * The activity's public fields and views receive every result; this field is the only state
     * the callback holds.
     */
    public final ViewD107TennisScoreActivity activity;

    public TennisScoreCallback(ViewD107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Work goes on only for code 200 with a value of success in any letter case; other
            // statuses change nothing.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                final Gson gson = new Gson();
                // The data object carries the mode, users, teams and score that are read from it
                // below.
                JsonObject challenge = response.getAsJsonObject("data");
                activity.userType = challenge.get("mode").getAsString();

                // userType holds the raw mode value; buddy and unknown mean single players, and
                // any other value means teams.
                if (activity.userType.equals("buddy") || activity.userType.equals("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                JsonArray usersArray = challenge.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement userEl : usersArray) {
                        // activity.users and activity.teams are handed over without being cleared
                        // here, so their earlier contents remain.
                        UiHelper.parseAndAddToList(userEl, gson, User.class, activity.users);
                    }
                }
                JsonArray teamsArray = challenge.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamEl : teamsArray) {
                        UiHelper.parseAndAddToList(teamEl, gson, Team.class, activity.teams);
                    }
                }

                // A JSON null score goes to showNotStarted and skips all card parsing.
                if (challenge.get("score").isJsonNull()) {
                    ViewD107TennisScoreActivity.showNotStarted(activity);
                } else {
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(challenge, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.d107Card = activity.challengeScore.getD107TennisScoreCard();
                        if (activity.d107Card != null) {
                            // The by card fills the left column and the to card the right one.
                            activity.leftScoreCard = activity.d107Card.getByTennisScoreCard();
                            activity.rightScoreCard = activity.d107Card.getToTennisScoreCard();
                            activity.rounds = activity.d107Card.getRounds();
                            if (activity.rounds != null) {
                                // The rounds are sorted in place inside the card's own list before
                                // the adapter is built on that same list, so the rows follow the
                                // rounds' natural order.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new TennisScoreAdapter(activity.rounds, activity.context);
                                activity._tennisRecycleView.setAdapter(activity.adapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._tennisRecycleView);
                            } else {
                                // An empty list stands in for absent rounds, but no adapter is
                                // built for it, so only an adapter already set on the activity
                                // is refreshed.
                                activity.rounds = new ArrayList<>();
                            }
                            // The refresh runs for a freshly built adapter as well as for one left
                            // on the activity earlier; with neither, it is skipped.
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }

                            // Each column is filled only if its card is present; either one alone
                            // is enough to swap the not-started panel for the result views, and a
                            // missing card leaves its column untouched.
                            if (activity.leftScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                //process the team info
                                if (activity.userType.equals("unknown") || activity.userType.equals("buddy")) {
                                    // Players are found by contact and teams by id; an id with no
                                    // match leaves the name unset.
                                    User user = activity.findUserByContact(activity.leftScoreCard.getId());
                                    if (user != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = activity.findTeamById(activity.leftScoreCard.getId());
                                    if (team != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }
                                // The total is the size of setsWon: three entries show 3, and a
                                // null list shows 0.
                                if (activity.leftScoreCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // A non-winner triggers no change, so the marker keeps the
                                // visibility set by the layout.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }
                            // Same steps as the left column, applied to the right card and its
                            // views.
                            if (activity.rightScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                //process the team info
                                if (activity.userType.equals("unknown") || activity.userType.equals("buddy")) {
                                    User user = activity.findUserByContact(activity.rightScoreCard.getId());
                                    if (user != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = activity.findTeamById(activity.rightScoreCard.getId());
                                    if (team != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }
                                if (activity.rightScoreCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }
                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
                                }
                            }
                        } else {
                            // Without a tennis card the code takes the same showNotStarted path as
                            // a null score.
                            ViewD107TennisScoreActivity.showNotStarted(activity);
                        }
                    } else {
                        // A score object that parses to null also goes to showNotStarted.
                        ViewD107TennisScoreActivity.showNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored here; no field or view changes.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
