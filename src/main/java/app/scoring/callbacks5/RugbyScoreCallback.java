/*
 * Renders a tournament score response on the rugby score screen by writing parsed data straight
 * into fields of the given activity and updating its views. onSuccess acts only on status code 200
 * with value "success". It then stores the mode, adds users and teams to the activity's lists,
 * parses the score and splits the rugby score card into a left (by) and a right (to) side. Each
 * side that is present shows its team name, goals, sorted player scores and winner marker. A JSON
 * null score, a null parse or a missing rugby card shows the not-started state.
 */
package app.scoring.callbacks5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107RugbyScoreActivity;

import java.util.Collections;
import java.util.List;

public class RugbyScoreCallback implements ResponseListener {
    public final ViewTT1D107RugbyScoreActivity activity;

    public RugbyScoreCallback(ViewTT1D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        // A response without statusDetails is ignored, with no view change.
        if(jsonObject.has("statusDetails")){
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

            // The value check ignores case, so code 200 with "SUCCESS" proceeds. Code 200 with any
            // other value, or any other code, leaves the screen untouched.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // Gson's get returns null for an absent key, so a response without mode throws
                // here; the mode string is kept as currentTeamId.
                activity.currentTeamId = data.get("mode").getAsString();

                // Both the users and teams arrays must be present or size() throws. Each element
                // goes to parseAndAddToList with the activity's list, and nothing here clears
                // those lists first.
                JsonArray userArray = data.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for(JsonElement element : userArray){
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }

                JsonArray teamArray = data.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for(JsonElement element : teamArray){
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }

                // An absent score key throws a NullPointerException, and a JSON null score shows
                // the not-started state and stops. Any other value is parsed with Gson into a
                // TournamentScore.
                JsonElement scoreElement = data.get("score");
                if (scoreElement == null) {
                    throw new NullPointerException();
                } else if (scoreElement instanceof JsonNull) {
                    ViewTT1D107RugbyScoreActivity.showNotStarted(activity);
                    return;
                } else {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                }

                // A null parse result is handled the same as a JSON null score.
                if (activity.tournamentScore != null) {
                    activity.scoreCard = activity.tournamentScore.getD107RugbyScoreCard();
                } else {
                    ViewTT1D107RugbyScoreActivity.showNotStarted(activity);
                    return;
                }

                if (activity.scoreCard != null) {
                    // The by card fills the left column and the to card the right; either may be
                    // null and is then skipped.
                    activity.leftCard = activity.scoreCard.getByRugbyScoreCard();
                    activity.rightCard = activity.scoreCard.getToRugbyScoreCard();

                    // Each side block hides the not-started layout and reveals the result and goal
                    // cards on its own, so one present card is enough to show the score.
                    if (activity.leftCard != null) {
                        activity._matchNotStarted_rl.setVisibility(View.GONE);
                        activity._resultCardView.setVisibility(View.VISIBLE);
                        activity._goalCardView.setVisibility(View.VISIBLE);

                        // findTeam takes the card's team id. A null result leaves both name views
                        // as they were, while the goals are still shown.
                        Team team = activity.findTeam(activity.leftCard.getTeamId());
                        if (team != null) UiHelper.showTeamName(team, activity._teamNameLeft);
                        if (team != null) UiHelper.showTeamName(team, activity._teamLeftLabel);
                        UiHelper.showRugbyTeamGoals(activity.leftCard, activity._teamLeftGoals);

                        List playerScoreList = activity.leftCard.getPlayerScores();
                        if (playerScoreList != null) {
                            // The card's own list is sorted in place by its elements' natural
                            // order, so they must be mutually Comparable or the sort throws
                            // ClassCastException.
                            Collections.sort(playerScoreList);
                            // A new adapter is built on every response; it is an inner class of
                            // the activity, hence activity.new.
                            RecyclerView.Adapter leftPlayerScoresAdapter = activity.new LeftTeamScoreAdapter(playerScoreList, activity.context);
                            leftPlayerScoresAdapter.notifyDataSetChanged();
                            activity._leftTeamPlayersScore.setAdapter(leftPlayerScoresAdapter);
                            activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                        }

                        // Winner markers are set both ways, so a side that is not the winner hides
                        // markers that a previous response made visible.
                        if (activity.leftCard.isWinner()) {
                            activity._teamLeftAction.setVisibility(View.VISIBLE);
                            activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                        } else {
                            activity._teamLeftAction.setVisibility(View.GONE);
                            activity._teamLeftActionLabel.setVisibility(View.GONE);
                        }
                    }

                    // Same steps as the left side, using the to card and the right-hand views.
                    if (activity.rightCard != null) {
                        activity._matchNotStarted_rl.setVisibility(View.GONE);
                        activity._resultCardView.setVisibility(View.VISIBLE);
                        activity._goalCardView.setVisibility(View.VISIBLE);

                        Team team = activity.findTeam(activity.rightCard.getTeamId());
                        if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);
                        if (team != null) UiHelper.showTeamName(team, activity._teamRightLabel);
                        UiHelper.showRugbyTeamGoals(activity.rightCard, activity._teamRightGoals);

                        List playerScoreList = activity.rightCard.getPlayerScores();
                        if (playerScoreList != null) {
                            Collections.sort(playerScoreList);
                            RecyclerView.Adapter rightPlayerScoresAdapter = activity.new RightTeamScoreAdapter(playerScoreList, activity.context);
                            rightPlayerScoresAdapter.notifyDataSetChanged();
                            activity._rightTeamPlayersScore.setAdapter(rightPlayerScoresAdapter);
                            activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                        }

                        if (activity.rightCard.isWinner()) {
                            activity._teamRightAction.setVisibility(View.VISIBLE);
                            activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                        } else {
                            activity._teamRightAction.setVisibility(View.GONE);
                            activity._teamRightActionLabel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A score without a rugby score card is shown as not started.
                    ViewTT1D107RugbyScoreActivity.showNotStarted(activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

}
