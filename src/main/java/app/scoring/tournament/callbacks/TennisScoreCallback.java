/*
 * Turns a tennis match score response into screen state on the activity given at construction.
 * onSuccess first requires statusDetails to report code 200 and value "success". It then copies
 * the mode, users and teams from the data object into the activity. Next it parses the score into
 * a tennis score card and fills the rounds list and, for the left and right sides, the name,
 * sets-won total and winner label. Users and teams are loaded before any name lookup runs.
 * onFailure does nothing, so a failed request leaves the screen unchanged.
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
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Listener that writes straight into the public fields and views of the activity passed to the
 * constructor; it keeps no other state.
 */
public class TennisScoreCallback implements ResponseListener {
    public final DViewTT1D107TennisScoreActivity activity;

    public TennisScoreCallback(DViewTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
            // A response without a statusDetails member is ignored entirely. The status check is
            // case-insensitive on the value, so "SUCCESS" with code 200 passes, while code 201
            // with "success" does not.
            if (jsonObject.has("statusDetails")) {

                int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                String statusValue = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
                if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    // The mode string sets the header label and later chooses whether each side is
                    // named from a user or a team; only the exact value "buddy" selects players,
                    // and any other value is treated as teams.
                    activity.matchType = data.get("mode").getAsString();

                    if (activity.matchType.equals("buddy")) {
                        activity._headerLabel.setText("Players");
                    } else {
                        activity._headerLabel.setText("Teams");
                    }
                    JsonArray users = data.getAsJsonArray("users");

                    // The size check only skips the loop, so an empty users array leaves the
                    // activity's list as it was.
                    if (users.size() > 0) {
                        for (JsonElement arr : users) {
                            UiHelper.parseAndAddToList(arr, gson, User.class, activity.users);
                        }
                    }

                    JsonArray teams = data.getAsJsonArray("teams");
                    if (teams.size() > 0) {
                        for (JsonElement arr : teams) {
                            UiHelper.parseAndAddToList(arr, gson, Team.class, activity.teams);
                        }
                    }

                    JsonElement scoreElement = data.get("score");
                    // A JSON null score skips both the score views and the not-started block, so
                    // neither is changed. Only a score that parses to null, or has no tennis card,
                    // reaches the not-started block below.
                    if (!scoreElement.isJsonNull()) {
                        // Proceed to parse score object
                        activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                        if (activity.tournamentScore != null) {
                            activity.matchCard = activity.tournamentScore.getD107TennisScoreCard();


                            // With a card present the method fills both sides and returns, so the
                            // not-started block below runs only when the parsed score or its
                            // tennis card is null.
                            if (activity.matchCard != null) {
                                activity.leftCard = activity.matchCard.getByTennisScoreCard();
                                activity.rightCard = activity.matchCard.getToTennisScoreCard();
                                activity.rounds = activity.matchCard.getRounds();

                                if (activity.rounds != null) {
                                    // Rounds are sorted in place by their natural ordering before
                                    // the adapter receives them, so the list keeps that order
                                    // afterwards.
                                    Collections.sort(activity.rounds);
                                    activity.adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                    activity._tennisRecycleView.setAdapter(activity.adapter);
                                    UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._tennisRecycleView);
                                } else {
                                    // A missing rounds list becomes an empty one, so the adapter
                                    // never receives null; no item count is set in this case.
                                    activity.rounds = new ArrayList<>();
                                    activity.adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                    activity._tennisRecycleView.setAdapter(activity.adapter);
                                }

                                // Both branches above attach an adapter before this refresh.
                                activity.adapter.notifyDataSetChanged();

                                // Left team
                                if (activity.leftCard != null) {
                                    // Either side being present is enough to hide the not-started
                                    // panel and show the result views, so each side's block
                                    // repeats these three calls and works without the other.
                                    activity._matchNotStarted_rl.setVisibility(View.GONE);
                                    activity._resultCardView.setVisibility(View.VISIBLE);
                                    activity._scoreCard.setVisibility(View.VISIBLE);

                                    if (activity.matchType.equals("buddy")) {
                                        // In buddy mode the card id is looked up as a user
                                        // contact, otherwise as a team id; when no match comes
                                        // back the name view keeps its previous text.
                                        User user = activity.getUserByContact(activity.leftCard.getId());
                                        if (user != null)
                                            activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                    } else {
                                        Team team = activity.getTeamById(activity.leftCard.getId());
                                        if (team != null)
                                            activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                    }

                                    if (activity.leftCard.getSetsWon() != null) {
                                        // The total shown is the number of entries in the sets-won
                                        // list, e.g. a list of three won sets shows "3"; a null
                                        // list shows "0".
                                        activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                                    } else {
                                        activity._teamLeftTotal.setText("0");
                                    }
                                    // The winner views are only ever made visible here, never
                                    // hidden, so a side that is not the winner keeps whatever
                                    // visibility it already had.
                                    if (activity.leftCard.isWinner()) {
                                        activity._teamLeftAction.setVisibility(View.VISIBLE);
                                        activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                        activity._teamLeftActionLabel.setText("Winner");
                                    }
                                }

                                // Right team
                                if (activity.rightCard != null) {
                                    // Same steps as the left side, applied to the right card and
                                    // the right-hand views.
                                    activity._matchNotStarted_rl.setVisibility(View.GONE);
                                    activity._resultCardView.setVisibility(View.VISIBLE);
                                    activity._scoreCard.setVisibility(View.VISIBLE);

                                    if (activity.matchType.equals("buddy")) {
                                        User user = activity.getUserByContact(activity.rightCard.getId());
                                        if (user != null)
                                            activity._teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                    } else {
                                        Team team = activity.getTeamById(activity.rightCard.getId());
                                        if (team != null)
                                            activity._teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                    }

                                    if (activity.rightCard.getSetsWon() != null) {
                                        activity._teamRightTotal.setText(String.valueOf(activity.rightCard.getSetsWon().size()));
                                    } else {
                                        activity._teamRightTotal.setText("0");
                                    }
                                    if (activity.rightCard.isWinner()) {
                                        activity._teamRightAction.setVisibility(View.VISIBLE);
                                        activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                        activity._teamRightActionLabel.setText("Winner");
                                    }
                                }
                                return;
                            }
                        }
                        // No score card yet: the match has not started
                        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                        activity._resultCardView.setVisibility(View.GONE);
                        activity._scoreCard.setVisibility(View.GONE);
                    }
                }
            }

    }

    /**
     * Failures are dropped without any message, and the views stay as they were.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
