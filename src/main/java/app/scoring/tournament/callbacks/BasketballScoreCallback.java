/*
 * Takes the server reply for a basketball match and fills the given scoring activity. The reply's
 * mode, users and teams are loaded first, and then the parsed score chooses between the result
 * cards and the not-started panel. With a basketball card present, each side's card supplies the
 * team name for two views, the goal total, a sorted player score list in its own adapter, and a
 * winner badge that is shown or hidden. A final step marks a draw when both sides have cards and
 * neither is a winner. Replies whose status is not code 200 with value success, and all failures,
 * leave the screen alone.
 */
package app.scoring.tournament.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

public class BasketballScoreCallback implements ResponseListener {
    public final DViewTT1D107BasketballScoreActivity activity;

    public BasketballScoreCallback(DViewTT1D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            // The status value is compared without case, so Success and SUCCESS both pass; any
            // other code skips everything below.
            if (code == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = result.getAsJsonObject("data");

                // The mode string is stored in selectedTeamId; no header label is set from it
                // here.
                activity.selectedTeamId = data.get("mode").getAsString();

                // Process users
                JsonArray users = data.getAsJsonArray("users");
                // Entries are appended without clearing the activity's lists first; an empty array
                // adds nothing.
                if (users.size() > 0) {
                    for (JsonElement element : users) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }

                // Process teams
                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement element : teams) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }

                // Process score card
                if (!data.get("score").isJsonNull()) {
                    // This parse runs only when score is not JSON null; a JSON null score changes
                    // no views at all.
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                    if (activity.tournamentScore != null) {
                        activity.scoreCard = activity.tournamentScore.getD107BasketballScoreCard();
                        if (activity.scoreCard != null) {
                            activity.leftScoreCard = activity.scoreCard.getByBasketballScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToBasketballScoreCard();

                            // The result and goal cards become visible as soon as a basketball
                            // card exists, even when one or both side cards are null.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._goalCardView.setVisibility(View.VISIBLE);

                            // Process left team
                            if (activity.leftScoreCard != null) {
                                // An unmatched team id leaves both name views unchanged, while the
                                // goal total below is still written.
                                Team leftTeam = activity.findTeam(activity.leftScoreCard.getTeamId());
                                if (leftTeam != null) {
                                    UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                                    UiHelper.showTeamName(leftTeam, activity._teamLeftLabel);
                                }
                                UiHelper.showBasketballTeamGoals(activity.leftScoreCard, activity._teamLeftGoals);

                                List leftScores = activity.leftScoreCard.getPlayerScores();
                                if (leftScores != null) {
                                    // The raw list is sorted in place by the elements' natural
                                    // order, so each player score must be comparable.
                                    Collections.sort(leftScores);
                                    // The left list uses PlayerScoresAdapter and the right list
                                    // uses PlayerScoresAdapterAlt; setAdapter makes each list draw
                                    // the sorted scores.
                                    RecyclerView.Adapter leftAdapter = activity.new PlayerScoresAdapter(leftScores, activity.context);
                                    leftAdapter.notifyDataSetChanged();
                                    activity._leftTeamPlayersScore.setAdapter(leftAdapter);
                                    // Nested scrolling is turned off so scrolling is left to the
                                    // enclosing layout.
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // This branch hides both badge views when the side did not win, so
                                // a winner badge shown for an earlier reply is cleared.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }

                            // Process right team
                            if (activity.rightScoreCard != null) {
                                Team rightTeam = activity.findTeam(activity.rightScoreCard.getTeamId());
                                if (rightTeam != null) {
                                    UiHelper.showTeamName(rightTeam, activity._teamNameRight);
                                    UiHelper.showTeamName(rightTeam, activity._teamRightLabel);
                                }
                                UiHelper.showBasketballTeamGoals(activity.rightScoreCard, activity._teamRightGoals);

                                List rightScores = activity.rightScoreCard.getPlayerScores();
                                if (rightScores != null) {
                                    Collections.sort(rightScores);
                                    RecyclerView.Adapter rightAdapter = activity.new PlayerScoresAdapterAlt(rightScores, activity.context);
                                    rightAdapter.notifyDataSetChanged();
                                    activity._rightTeamPlayersScore.setAdapter(rightAdapter);
                                    activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel.setVisibility(View.GONE);
                                }
                            }

                            // Handle draw
                            if (activity.leftScoreCard != null && activity.rightScoreCard != null) {
                                // This check must follow both side blocks, because their else
                                // branches hid the labels and a draw shows them again. For
                                // example, winner flags false and false give Draw on both sides,
                                // while true and false leave the badge state set above; the action
                                // views stay hidden in a draw.
                                if (!activity.leftScoreCard.isWinner() && !activity.rightScoreCard.isWinner()) {
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Draw");
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Draw");
                                }
                            }

                            // Returning skips the not-started panel, which is reached only when
                            // the parsed score or its basketball card is null.
                            return;
                        }
                    }

                    // No valid score card
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._goalCardView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
