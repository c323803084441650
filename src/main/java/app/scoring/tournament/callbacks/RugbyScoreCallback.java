/*
 * Turns the server's rugby match response into screen state on the given activity. A reply counts
 * only with status code 200 and value "success". The callback then stores the match mode and
 * appends users and teams to the activity's lists. Next it parses the score and, for each of the
 * two side cards, shows the team name twice, the goals, a sorted list of player scores and the
 * winner marker. Teams are loaded before the cards so that findTeamById can resolve each card's
 * team id. Without a usable rugby scorecard, the not-started panel replaces the result and goal
 * cards.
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
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

public class RugbyScoreCallback implements ResponseListener {
    /**
     * The activity whose public fields, views and inner adapter class this callback uses; all
     * parsed data is stored on it.
     */
    public final DViewTT1D107RugbyScoreActivity activity;

    public RugbyScoreCallback(DViewTT1D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            // The reply must have both code 200 and a value equal to "success" ignoring case; any
            // other pair leaves the activity unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject jsonObject = response.getAsJsonObject("data");
                activity.matchType = jsonObject.get("mode").getAsString();

                JsonArray usersArray = jsonObject.getAsJsonArray("users");
                // Elements are handed to parseAndAddToList with the activity's list, and nothing
                // here clears it, so earlier entries remain.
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

                // With a JSON null score nothing below runs, not even the not-started fallback.
                if (!jsonObject.get("score").isJsonNull()) {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(jsonObject, "score", gson, TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        activity.d107ScoreCard = activity.tournamentScore.getD107RugbyScoreCard();
                        if (activity.d107ScoreCard != null) {
                            // The "by" card fills the left side and the "to" card fills the right
                            // side.
                            activity.leftScoreCard = activity.d107ScoreCard.getByRugbyScoreCard();
                            activity.rightScoreCard = activity.d107ScoreCard.getToRugbyScoreCard();

                            if (activity.leftScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                // The goal card is shown together with the result card whenever
                                // either side has a card.
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                Team t = activity.findTeamById(activity.leftScoreCard.getTeamId());
                                if (t != null) UiHelper.showTeamName(t, activity._teamNameLeft);
                                // The same team name is written into both the name view and the
                                // label view of the left side.
                                if (t != null) UiHelper.showTeamName(t, activity._teamLeftLabel);
                                UiHelper.showRugbyTeamGoals(activity.leftScoreCard, activity._teamLeftGoals);

                                // The list is raw, so Collections.sort relies on the elements' own
                                // compareTo and reorders the card's list in place before the
                                // adapter wraps it.
                                List playerList = activity.leftScoreCard.getPlayerScores();
                                if (playerList != null) {
                                    Collections.sort(playerList);
                                    // PlayerScoresAdapter is an inner class of the activity, so it
                                    // is created through the activity instance with activity.new.
                                    RecyclerView.Adapter playerAdapter = activity.new PlayerScoresAdapter(playerList, activity.context);
                                    playerAdapter.notifyDataSetChanged();

                                    activity._leftTeamPlayersScore.setAdapter(playerAdapter);
                                    // Turning off nested scrolling makes this list move with its
                                    // scrolling parent instead of scrolling on its own.
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // Both branches set the winner marker, so a marker left over from
                                // an earlier response is cleared when this side did not win.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }

                            if (activity.rightScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                // The right side repeats the left-side steps with its own name,
                                // label, goals and player views.
                                Team t = activity.findTeamById(activity.rightScoreCard.getTeamId());
                                if (t != null) UiHelper.showTeamName(t, activity._teamNameRight);
                                if (t != null) UiHelper.showTeamName(t, activity._teamRightLabel);
                                UiHelper.showRugbyTeamGoals(activity.rightScoreCard, activity._teamRightGoals);

                                List playerList = activity.rightScoreCard.getPlayerScores();
                                if (playerList != null) {
                                    Collections.sort(playerList);
                                    RecyclerView.Adapter playerAdapter = activity.new PlayerScoresAdapter(playerList, activity.context);
                                    playerAdapter.notifyDataSetChanged();

                                    activity._rightTeamPlayersScore.setAdapter(playerAdapter);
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

                            // Returning skips the fallback. When both side cards are null, the
                            // cards keep their earlier visibility.
                            return;
                        }
                    }
                    // Reached when the score parsed to null or had no rugby scorecard; the goal
                    // card is hidden along with the result card.
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._goalCardView.setVisibility(View.GONE);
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
