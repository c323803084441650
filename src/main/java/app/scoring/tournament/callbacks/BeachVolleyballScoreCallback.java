/*
 * Applies the server reply for a beach volleyball match to the given scoring activity. After the
 * status check passes, the mode sets the header, users and teams are appended, and a non-null
 * score is parsed. A present volleyball card shows the scorecard, lists its sorted rounds, and
 * sets each side's name, sets-won total and winner badge. A missing score or card shows the
 * not-started panel instead. Failures are ignored.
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
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BeachVolleyballScoreCallback implements ResponseListener {
    public final DViewTT1D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballScoreCallback(DViewTT1D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            // The status value is matched ignoring case; any code other than 200 leaves every view
            // unchanged.
            if (code == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = result.getAsJsonObject("data");

                // The mode is kept in selectedTeamId; buddy titles the header Players and any
                // other mode titles it Teams.
                activity.selectedTeamId = data.get("mode").getAsString();
                activity._headerLabel.setText(activity.selectedTeamId.equals("buddy") ? "Players" : "Teams");

                JsonArray users = data.getAsJsonArray("users");
                // Parsed users and teams are added to the activity's lists without clearing them;
                // an empty array adds nothing.
                if (users.size() > 0) {
                    for (JsonElement element : users) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }

                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement element : teams) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }

                // A JSON null score skips both the scorecard and the not-started panel, so the
                // screen keeps its current state.
                if (!data.get("score").isJsonNull()) {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                    if (activity.tournamentScore != null) {
                        activity.scoreCard = activity.tournamentScore.getD107BeachVolleyballScoreCard();
                        if (activity.scoreCard != null) {
                            activity.leftScoreCard = activity.scoreCard.getByBeachVolleyballScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToBeachVolleyballScoreCard();
                            activity.rounds = activity.scoreCard.getRounds();

                            // The scorecard is shown as soon as a volleyball card exists, even if
                            // both side cards turn out to be null.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._scoreCard.setVisibility(View.VISIBLE);

                            if (activity.rounds != null) {
                                // Rounds are sorted by natural order before the adapter is built,
                                // so each round must be comparable and rows appear sorted.
                                Collections.sort(activity.rounds);
                                activity.roundsAdapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._volleyballRecycleView.setAdapter(activity.roundsAdapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._volleyballRecycleView);
                            } else {
                                // The replacement empty list gets no adapter. The notify below
                                // refreshes roundsAdapter only if it already holds one.
                                activity.rounds = new ArrayList<>();
                            }
                            if (activity.roundsAdapter != null) {
                                activity.roundsAdapter.notifyDataSetChanged();
                            }

                            if (activity.leftScoreCard != null) {
                                // findTeam runs twice with the same id, once to test for a match
                                // and once to show the name; with no match the name view keeps its
                                // text.
                                if (activity.findTeam(activity.leftScoreCard.getTeamId()) != null)
                                    UiHelper.showTeamName(activity.findTeam(activity.leftScoreCard.getTeamId()), activity._teamNameLeft);

                                // The total is the number of sets won: a setsWon list with two
                                // entries shows 2, and a null list shows 0.
                                if (activity.leftScoreCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // The label text has a leading space and parentheses; a side that
                                // did not win leaves its badge views as they were.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }

                            if (activity.rightScoreCard != null) {
                                if (activity.findTeam(activity.rightScoreCard.getTeamId()) != null)
                                    UiHelper.showTeamName(activity.findTeam(activity.rightScoreCard.getTeamId()), activity._teamNameRight);

                                // This follows the same rule as the left side; for example, one
                                // set won shows 1 and a null list shows 0.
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

                            // Returning skips the not-started panel, which is reached only when
                            // the parsed score or its volleyball card is null.
                            return;
                        }
                    }

                    // No valid score card
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._scoreCard.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
