/*
 * Turns the server's table tennis match response into screen state on the given activity. On
 * status code 200 with value "success", the match mode sets the header to players or teams. Users
 * and teams are appended to the activity's lists before the score cards are read, so the name
 * lookups can resolve ids. The score is then parsed into a scorecard, whose rounds are sorted into
 * a list adapter and whose two side cards fill names, sets-won totals and winner markers. Without
 * a usable table tennis scorecard, the not-started panel is shown.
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
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TableTennisScoreCallback implements ResponseListener {
    /**
     * The activity whose public fields, views and inner adapter class this callback reads and
     * writes.
     */
    public final DViewTT1D107TableTennisScoreActivity activity;

    public TableTennisScoreCallback(DViewTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            // Code 200 and value "success", compared ignoring case, must both hold; anything else
            // leaves the activity unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject jsonObject = response.getAsJsonObject("data");
                // Stored as matchMode and compared case-sensitively, so only the exact text
                // "buddy" gives the "Players" header and user lookups.
                activity.matchMode = jsonObject.get("mode").getAsString();

                if (activity.matchMode.equals("buddy")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                JsonArray usersArray = jsonObject.getAsJsonArray("users");
                // Elements are given to parseAndAddToList together with the activity's list, which
                // nothing here clears first.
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

                // With a JSON null score nothing below runs, including the not-started fallback.
                if (!jsonObject.get("score").isJsonNull()) {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(jsonObject, "score", gson, TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        activity.d107ScoreCard = activity.tournamentScore.getD107TableTennisScoreCard();
                        if (activity.d107ScoreCard != null) {
                            // The "by" card fills the left side and the "to" card the right side;
                            // the rounds come from the same scorecard.
                            activity.firstScoreCard = activity.d107ScoreCard.getByTableTennisScoreCard();
                            activity.secondScoreCard = activity.d107ScoreCard.getToTableTennisScoreCard();
                            activity.rounds = activity.d107ScoreCard.getRounds();

                            if (activity.rounds != null) {
                                // The rounds are sorted in place by their own compareTo, so the
                                // adapter built next shows them in that order.
                                Collections.sort(activity.rounds);
                                // TableTennisRoundsAdapter is an inner class of the activity,
                                // created through activity.new and kept in roundsAdapter.
                                activity.roundsAdapter = activity.new TableTennisRoundsAdapter(activity.rounds, activity.context);
                                activity._tableTennisRecycleView.setAdapter(activity.roundsAdapter);
                            } else {
                                // roundsAdapter is left as it was on this path, so the notify call
                                // below runs only with an adapter from an earlier response.
                                activity.rounds = new ArrayList<>();
                            }

                            // The adapter refreshed here is either the one just built or one kept
                            // from an earlier response.
                            if (activity.roundsAdapter != null) {
                                activity.roundsAdapter.notifyDataSetChanged();
                            }

                            if (activity.firstScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                // Either side's card hides the not-started panel and shows both
                                // the result card and the score card.
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                if (activity.matchMode.equals("buddy")) {
                                    // The id resolves to a user in buddy mode and to a team
                                    // otherwise. A missing entry leaves the name unset.
                                    User u = activity.findUser(activity.firstScoreCard.getId());
                                    if (u != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(u.getName()));
                                } else {
                                    Team t = activity.findTeam(activity.firstScoreCard.getId());
                                    if (t != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(t.getTeamName()));
                                }

                                // The total is the number of entries in setsWon. For example, two
                                // entries show "2", and a null list shows "0".
                                if (activity.firstScoreCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.firstScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // The marker and its "Winner" text are set only for a winning
                                // side; otherwise these views are not touched.
                                if (activity.firstScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }

                            if (activity.secondScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                // The right side resolves its id the same way as the left, leaving
                                // the right name unset when no match is found.
                                if (activity.matchMode.equals("buddy")) {
                                    User u = activity.findUser(activity.secondScoreCard.getId());
                                    if (u != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(u.getName()));
                                } else {
                                    Team t = activity.findTeam(activity.secondScoreCard.getId());
                                    if (t != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(t.getTeamName()));
                                }

                                // The right total is the size of the second card's setsWon list,
                                // or "0" when that list is null.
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
                            // rounds list is updated but panel visibility stays as before.
                            return;
                        }
                    }
                    // Reached when the score parsed to null or had no table tennis scorecard; the
                    // score card is hidden with the result card.
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._scoreCard.setVisibility(View.GONE);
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
