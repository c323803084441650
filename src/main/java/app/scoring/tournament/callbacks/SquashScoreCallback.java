/*
 * Turns the server's squash match response into screen state on the given activity. On status code
 * 200 with value "success", the match mode picks both the header text and whether each card's id
 * is looked up among users or among teams. Users and teams are appended to the activity's lists
 * first, so those lookups can find them. The score is then parsed into a scorecard, whose rounds
 * feed a sorted list adapter and whose two side cards fill the left and right totals. Without a
 * usable squash scorecard, the not-started panel is shown.
 */
package app.scoring.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SquashScoreCallback implements ResponseListener {
    /**
     * The activity whose public fields, views and inner adapter class this callback fills from the
     * response.
     */
    public final DViewTT1D107SquashScoreActivity activity;

    public SquashScoreCallback(DViewTT1D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject jsonObject = response.getAsJsonObject("data");
                // The mode is kept on the activity and compared with equals, which is
                // case-sensitive. Only "buddy" selects players; any other text, such as "Buddy",
                // selects teams.
                activity.matchMode = jsonObject.get("mode").getAsString();

                if (activity.matchMode.equals("buddy")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                JsonArray usersArray = jsonObject.getAsJsonArray("users");
                // Each element is passed to parseAndAddToList with the activity's list, which is
                // not cleared here first.
                if (usersArray.size() > 0) {
                    for (JsonElement e : usersArray) {
                        UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
                    }
                }

                JsonArray teamArray = jsonObject.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement e : teamArray) {
                        UiHelper.parseAndAddToList(e, gson, Team.class, activity.teams);
                    }
                }

                // A JSON null score leaves the screen as it was; the fallback at the end also sits
                // inside this check.
                if (!jsonObject.get("score").isJsonNull()) {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(jsonObject, "score", gson, TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        activity.d107ScoreCard = activity.tournamentScore.getD107SquashScoreCard();
                        if (activity.d107ScoreCard != null) {
                            // The "by" card fills the left side and the "to" card the right side.
                            activity.firstScoreCard = activity.d107ScoreCard.getBySquashScoreCard();
                            activity.secondScoreCard = activity.d107ScoreCard.getToSquashScoreCard();
                            activity.rounds = activity.d107ScoreCard.getRounds();

                            if (activity.rounds != null) {
                                // Rounds are sorted in place by their own compareTo before the
                                // adapter is built on the same list.
                                Collections.sort(activity.rounds);
                                // SquashRoundsAdapter is an inner class of the activity, created
                                // through activity.new and kept in roundsAdapter.
                                activity.roundsAdapter = activity.new SquashRoundsAdapter(activity.rounds, activity.context);
                                activity._squashRecycleView.setAdapter(activity.roundsAdapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._squashRecycleView);
                            } else {
                                // The empty list replaces null, but roundsAdapter is not rebuilt
                                // here. The call below then runs only if an adapter already
                                // exists from an earlier response.
                                activity.rounds = new ArrayList<>();
                            }

                            // Refreshes whichever adapter roundsAdapter holds at this point: the
                            // one just built, or one left from an earlier response.
                            if (activity.roundsAdapter != null) {
                                activity.roundsAdapter.notifyDataSetChanged();
                            }

                            if (activity.firstScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._userCardView.setVisibility(View.VISIBLE);

                                // In buddy mode the card's id is looked up among the users and the
                                // user's name is shown; otherwise it is looked up among the teams
                                // and the team name is shown.
                                if (activity.matchMode.equals("buddy")) {
                                    User u = activity.findUser(activity.firstScoreCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(u.getName()));
                                } else {
                                    Team t = activity.findTeam(activity.firstScoreCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(t.getTeamName()));
                                }

                                // The total is the number of entries in setsWon. For example, a
                                // list of three entries shows "3", and a null list shows "0".
                                if (activity.firstScoreCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.firstScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // The marker is set only for a winning side; a side that did not
                                // win leaves the marker views unchanged.
                                if (activity.firstScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }

                            if (activity.secondScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._userCardView.setVisibility(View.VISIBLE);

                                if (activity.matchMode.equals("buddy")) {
                                    User u = activity.findUser(activity.secondScoreCard.getId());
                                    // Here a lookup that finds nothing writes an empty name
                                    // instead of a capitalised one.
                                    activity._teamNameRight.setText(u != null ? AppUtils.capitalizeWords(u.getName()) : "");
                                } else {
                                    Team t = activity.findTeam(activity.secondScoreCard.getId());
                                    activity._teamNameRight.setText(t != null ? AppUtils.capitalizeWords(t.getTeamName()) : "");
                                }

                                // The right total is counted the same way from the second card's
                                // setsWon list.
                                if (activity.secondScoreCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.secondScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }

                                if (activity.secondScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
                                }
                            }

                            // Returning skips the fallback. If both side cards are null, the
                            // rounds list is still updated but the panels keep their visibility.
                            return;
                        }
                    }
                    // Reached when the score parsed to null or had no squash scorecard; the user
                    // card is hidden too.
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._userCardView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing, so a failed request leaves the screen unchanged.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
