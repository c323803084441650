/*
 * Fills the basketball scoring screen from a score response once statusDetails reports code 200
 * with value "success" in any case. It records the match mode and appends the response's users and
 * teams to the activity's lists. It then reads the basketball card from the parsed score. Each
 * side gets its team name in two views, its goal total, a freshly built and sorted player-score
 * list, and a winner marker that is shown or hidden. Results go directly into the activity's
 * public fields and views. A null score, an unparsed score or a missing card hands over to
 * showMatchNotStarted.
 */
package app.scoring.callbacks5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

public class BasketballScoreCallback implements ResponseListener {

    public BasketballScoreCallback(ViewTT1D107BasketballScoreActivity viewTT1D107BasketballScoreActivity) {
        this.activity=viewTT1D107BasketballScoreActivity;
    }

    /**
     * The only state held; set once by the constructor and written through on every successful
     * response.
     */
    public final ViewTT1D107BasketballScoreActivity activity;
    @Override
    public void onSuccess(JsonObject scoreObject) {
        // Process the JSON response here
        if (scoreObject.has("statusDetails")) {
            // Any other code, or a value other than "success" ignoring case, ends the method with
            // nothing changed.
            int code = UiHelper.getNestedJsonInt(scoreObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(scoreObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = scoreObject.getAsJsonObject("data");
                // The mode is kept in matchTitle only; no view is updated from it in this method.
                this.activity.matchTitle = data.get("mode").getAsString();
                // Parse users array
                JsonArray usersJsonArray = data.getAsJsonArray("users");
                // Appends to the existing list without clearing it, so users from earlier
                // responses remain.
                if (usersJsonArray.size() > 0) {
                    for (JsonElement userJson : usersJsonArray) {
                        UiHelper.parseAndAddToList(userJson, gson, User.class, this.activity.users);
                    }
                }
                // Parse teams array
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                // Teams are in place before the score section, where each side's team id is looked
                // up through getTeamById.
                if (teamJsonArray.size() > 0) {
                    for (JsonElement teamJson : teamJsonArray) {
                        UiHelper.parseAndAddToList(teamJson, gson, Team.class, this.activity.teams);
                    }
                }

                // Parse score object
                if (data.get("score").isJsonNull()) {
                    // For a JSON null score the screen switches to its not-started state and no
                    // card fields are set.
                    ViewTT1D107BasketballScoreActivity.showMatchNotStarted(this.activity);
                } else {
                    // A null parse result is handled by the final else of this branch.
                    this.activity.tournamentScore =(TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                    if (this.activity.tournamentScore!=null){
                        this.activity.scoreCard = this.activity.tournamentScore.getD107BasketballScoreCard();
                        if (this.activity.scoreCard!=null){

                            // The "by" card drives the left column and the "to" card the right
                            // column.
                            this.activity.leftTeamScoreCard = this.activity.scoreCard.getByBasketballScoreCard();
                            this.activity.rightTeamScoreCard  = this.activity.scoreCard.getToBasketballScoreCard();
                            // Panels switch from not-started to results before the sides are
                            // filled, so they stay visible even if one side card is null.
                            this.activity._matchNotStarted_rl.setVisibility(View.GONE);
                            this.activity._resultCardView.setVisibility(View.VISIBLE);
                            this.activity._goalCardView.setVisibility(View.VISIBLE);
                            // Update left team score
                            if (this.activity.leftTeamScoreCard != null) {
                                // The two name views are set only when the id resolves to a team;
                                // the goal total below is shown either way.
                                Team team = this.activity.getTeamById(this.activity.leftTeamScoreCard.getTeamId());
                                if (team!=null){
                                    UiHelper.showTeamName(team,this.activity._teamNameLeft);
                                    UiHelper.showTeamName(team,this.activity._teamLeftLabel);
                                }
                                UiHelper.showBasketballTeamGoals(this.activity.leftTeamScoreCard,this.activity._teamLeftGoals);
                                //Set Adapter Left Team
                                List playerScore = this.activity.leftTeamScoreCard.getPlayerScores();
                                if (playerScore!=null){
                                    // Sorts the list returned by getPlayerScores in place, before
                                    // the adapter receives it.
                                    Collections.sort(playerScore);
                                    // A new adapter is built for each response and is not stored
                                    // on the activity, so only the RecyclerView holds it.
                                    RecyclerView.Adapter playerScoreAdapter = this.activity.new LeftTeamScoreAdapter(playerScore, this.activity.context);
                                    playerScoreAdapter.notifyDataSetChanged();
                                    this.activity._leftTeamPlayersScore.setAdapter(playerScoreAdapter);
                                    // With nested scrolling off, the enclosing scrolling view
                                    // moves the whole page rather than the list scrolling on its
                                    // own.
                                    this.activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }
                                // Show Action Label & View
                                if (this.activity.leftTeamScoreCard.isWinner()){
                                    // Both branches set visibility, so the marker follows the
                                    // current card: a later response where this side is no longer
                                    // the winner hides it again.
                                    this.activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    this.activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                }else {
                                    this.activity._teamLeftAction.setVisibility(View.GONE);
                                    this.activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }
                            // Update right team score
                            if (this.activity.rightTeamScoreCard != null) {
                                // Mirror of the left side, writing the right-hand name, label,
                                // goals, player list and winner marker.
                                Team team = this.activity.getTeamById(this.activity.rightTeamScoreCard.getTeamId());
                                if (team!=null){
                                    UiHelper.showTeamName(team,this.activity._teamNameRight);
                                    UiHelper.showTeamName(team,this.activity._teamRightLabel);
                                }
                                UiHelper.showBasketballTeamGoals(this.activity.rightTeamScoreCard,this.activity._teamRightGoals);
                                //Set Adapter Right Team
                                List playerScore = this.activity.rightTeamScoreCard.getPlayerScores();
                                if (playerScore!=null){
                                    Collections.sort(playerScore);
                                    // Same per-response adapter as on the left, built with the
                                    // right-hand adapter class.
                                    RecyclerView.Adapter playerScoreAdapter = this.activity.new RightTeamScoreAdapter(playerScore, this.activity.context);
                                    playerScoreAdapter.notifyDataSetChanged();
                                    this.activity._rightTeamPlayersScore.setAdapter(playerScoreAdapter);
                                    this.activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                }
                                // Show Action Label & View
                                if (this.activity.rightTeamScoreCard.isWinner()){
                                    this.activity._teamRightAction.setVisibility(View.VISIBLE);
                                    this.activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                }else {
                                    this.activity._teamRightAction.setVisibility(View.GONE);
                                    this.activity._teamRightActionLabel.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            // Reached when the score was parsed but holds no basketball card.
                            ViewTT1D107BasketballScoreActivity.showMatchNotStarted(this.activity);
                        }
                    }else {
                        // Reached when parsing the score field returned null.
                        ViewTT1D107BasketballScoreActivity.showMatchNotStarted(this.activity);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
