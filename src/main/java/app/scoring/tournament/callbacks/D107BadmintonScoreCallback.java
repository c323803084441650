/*
 * Applies a successful badminton score response to DViewTT1D107BadmintonActivity. It follows the
 * same steps as the other score callbacks: status check, mode and header, the users and teams
 * lists, then data.score parsed into a TournamentScore. From its D107 badminton card it sorts the
 * rounds into a new BadmintonRoundsAdapter and passes them to UiHelper.setRecyclerItemCount. Each
 * side's total is the number of entries in its sets-won list. A missing badminton card or a null
 * parse result shows the not-started panel, and onFailure does nothing.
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
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BadmintonActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class D107BadmintonScoreCallback implements ResponseListener {

    /**
     * Receives every write made by the callback; the view fields on it must be bound before a
     * response arrives because none of them is null-checked.
     */
    public final DViewTT1D107BadmintonActivity activity;

    public D107BadmintonScoreCallback(DViewTT1D107BadmintonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String message = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Code 200 alone is not enough; the value must also read "success", ignoring case.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.matchType = data.get("mode").getAsString();

                // The header test is case-sensitive, so only "buddy" shows Players and any other
                // mode shows Teams.
                if (activity.matchType.equals("buddy")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                // These lists are filled first because findUserByContactNo and findTeamById below
                // look up each side's id in them.
                JsonArray userJsonArray = data.getAsJsonArray("users");
                if (userJsonArray.size()>0) {
                    for (JsonElement element : userJsonArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                if (teamJsonArray.size()>0) {
                    for (JsonElement element : teamJsonArray) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }
                // A JSON null score stops here without changing which panel is visible.
                if (!data.get("score").isJsonNull()) {
                        activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                        if (activity.tournamentScore != null) {
                            activity.scoreCard = activity.tournamentScore.getD107BadmintonScoreCard();

                            if (activity.scoreCard != null) {
                                // The by card is shown in the left column and the to card in the
                                // right.
                                activity.byScoreCard = activity.scoreCard.getByBadmintonScoreCard();
                                activity.toScoreCard = activity.scoreCard.getToBadmintonScoreCard();

                                // Visibility switches as soon as the badminton card exists, before
                                // either side card is checked.
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._userCardView.setVisibility(View.VISIBLE);

                                activity.rounds = activity.scoreCard.getRounds();
                                if (activity.rounds != null) {
                                    // Rounds are sorted by their natural ordering, then a new
                                    // adapter replaces any previous one for this response.
                                    Collections.sort(activity.rounds);
                                    activity.adapter = activity.new BadmintonRoundsAdapter(activity.rounds, activity.context);
                                    activity._badmintonRecycleView.setAdapter(activity.adapter);
                                    UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._badmintonRecycleView);
                                } else activity.rounds = new ArrayList<>();

                                if (activity.adapter != null) {
                                    activity.adapter.notifyDataSetChanged();
                                }

                                // Left team
                                if (activity.byScoreCard != null) {
                                    if (activity.matchType.equalsIgnoreCase("buddy")) {
                                        // On this side the lookup result is used directly, so the
                                        // card id must match an entry in the users or teams parsed
                                        // above.
                                        User user = activity.findUserByContactNo(activity.byScoreCard.getId());
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                    } else {
                                        Team team = activity.findTeamById(activity.byScoreCard.getId());
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                    }

                                    // The shown total counts entries rather than adding them: a
                                    // sets-won list with two entries shows 2, and a null list
                                    // shows 0.
                                    if (activity.byScoreCard.getSetsWon() != null) {
                                        activity._teamLeftTotal.setText(String.valueOf(activity.byScoreCard.getSetsWon().size()));
                                    } else {
                                        activity._teamLeftTotal.setText("0");
                                    }
                                    // A winner's label reads " (Winner)" with a leading space so
                                    // it can follow the name; for a non-winner the views are left
                                    // unchanged.
                                    if (activity.byScoreCard.isWinner()) {
                                        activity._teamLeftAction.setVisibility(View.VISIBLE);
                                        activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                        activity._teamLeftActionLabel.setText(" (Winner)");
                                    }
                                }

                                // Right team
                                if (activity.toScoreCard != null) {
                                    if (activity.matchType.equalsIgnoreCase("buddy")) {
                                        User user = activity.findUserByContactNo(activity.toScoreCard.getId());
                                        // Here a missing user or team falls back to an empty name
                                        // instead of being dereferenced.
                                        activity._teamNameRight.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                                    } else {
                                        Team team = activity.findTeamById(activity.toScoreCard.getId());
                                        activity._teamNameRight.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                                    }

                                    if (activity.toScoreCard.getSetsWon() != null) {
                                        activity._teamRightTotal.setText(String.valueOf(activity.toScoreCard.getSetsWon().size()));
                                    } else {
                                        activity._teamRightTotal.setText("0");
                                    }
                                    if (activity.toScoreCard.isWinner()) {
                                        activity._teamRightAction.setVisibility(View.VISIBLE);
                                        activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                        activity._teamRightActionLabel.setText(" (Winner)");
                                    }
                                }
                            } else {
                                // A score without a badminton card counts as not started: the
                                // panel is shown and both result cards hidden.
                                activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                                activity._resultCardView.setVisibility(View.GONE);
                                activity._userCardView.setVisibility(View.GONE);
                            }
                        } else {
                            // The same fallback applies when parsing the score field returns null.
                            activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                            activity._resultCardView.setVisibility(View.GONE);
                            activity._userCardView.setVisibility(View.GONE);
                        }
                }
            }
        }
    }

    /**
     * Errors are ignored, so the screen keeps the state from the last successful response.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
