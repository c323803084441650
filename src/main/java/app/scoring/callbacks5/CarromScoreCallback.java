/*
 * Fills the carrom scoring screen from a score response once statusDetails reports code 200 and
 * "success" in any case. The mode selects the header. It also decides, per side, whether the
 * card's id is resolved to a user (mode "buddy") or to a team. The response's users and teams are
 * appended to the activity's lists before those lookups run. The card's boards always end up in a
 * board adapter, with an empty list used when the card has none. Each side shows its name, total
 * points and a winner label. A missing score, parsed score, card or side card leads to
 * showNotStarted.
 */
package app.scoring.callbacks5;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class CarromScoreCallback implements ResponseListener {

    public CarromScoreCallback(ViewTT1D107CarromScoreActivity viewTT1D107CarromScoreActivity) {
        this.activity=viewTT1D107CarromScoreActivity;
    }

    /**
     * Set once by the constructor; all parsed data and view changes go into this activity.
     */
    public final ViewTT1D107CarromScoreActivity activity;
    @Override
    public void onSuccess(JsonObject scoreObject) {
        // Process the JSON response here
        if (scoreObject.has("statusDetails")) {
            // A response without code 200 and a "success" value, matched ignoring case, changes
            // nothing.
            int code = UiHelper.getNestedJsonInt(scoreObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(scoreObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = scoreObject.getAsJsonObject("data");
                // Kept on the activity because it is read again for each side below; the
                // comparison is exact, so only "buddy" counts as buddy mode.
                this.activity.matchType = data.get("mode").getAsString();
                if (this.activity.matchType.equals("buddy")){
                    this.activity._headerLabel.setText("Players");
                }else{
                    this.activity._headerLabel.setText("Teams");
                }
                // Parse users array
                JsonArray usersJsonArray = data.getAsJsonArray("users");
                // Appended to the existing list without clearing it.
                if (usersJsonArray.size() > 0) {
                    for (JsonElement userJson : usersJsonArray) {
                        UiHelper.parseAndAddToList(userJson, gson, User.class, this.activity.users);
                    }
                }
                // Parse teams array
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                // Parsed before the score, so in team mode each side's id is resolved after these
                // teams are in the list.
                if (teamJsonArray.size() > 0) {
                    for (JsonElement teamJson : teamJsonArray) {
                        UiHelper.parseAndAddToList(teamJson, gson, Team.class, this.activity.teams);
                    }
                }

                // Parse score object
                if (data.get("score").isJsonNull()) {
                    // For a JSON null score the not-started state is shown and the card fields
                    // stay unset.
                    ViewTT1D107CarromScoreActivity.showNotStarted(this.activity);
                } else {
                    // A null parse result goes to the final else of this branch.
                    this.activity.tournamentScore =(TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                    if (this.activity.tournamentScore!=null){
                        this.activity.d107ScoreCard = this.activity.tournamentScore.getD107CarromScoreCard();
                        if (this.activity.d107ScoreCard!=null){
                            // The "by" card is the left side and the "to" card the right.
                            this.activity.leftScoreCard = this.activity.d107ScoreCard.getByCarromScoreCard();
                            this.activity.rightScoreCard = this.activity.d107ScoreCard.getToCarromScoreCard();

                            // Boards are passed to the adapter as received; this method does not
                            // sort them.
                            this.activity.boards =  this.activity.d107ScoreCard.getBoards();
                            // Both branches create a new adapter and attach it, so the notify call
                            // below always has an adapter to refresh.
                            if ( this.activity.boards != null) {
                                this.activity.boardAdapter = this.activity.new BoardAdapter(this.activity.boards,this.activity.context);
                                this.activity._carromRecycleView.setAdapter(this.activity.boardAdapter);
                            } else {
                                // A card without boards gets an empty list, which gives an empty
                                // board list on screen and a non-null boards field.
                                this.activity.boards = new ArrayList<>();
                                this.activity.boardAdapter = this.activity.new BoardAdapter(this.activity.boards,this.activity.context);
                                this.activity._carromRecycleView.setAdapter(this.activity.boardAdapter);
                            }
                            this.activity.boardAdapter.notifyDataSetChanged();

                            // Update left side score
                            if (this.activity.leftScoreCard != null) {
                                // Panels are switched per side rather than once, so they become
                                // visible only when at least one side card exists.
                                this.activity._matchNotStarted_rl.setVisibility(View.GONE);
                                this.activity._resultCardView.setVisibility(View.VISIBLE);
                                this.activity._scoreCard.setVisibility(View.VISIBLE);
                                // In buddy mode the side card's id is looked up as a user contact;
                                // in any other mode it is looked up as a team id.
                                if (this.activity.matchType.equals("buddy")) {
                                    User user = this.activity.findUserByContact(this.activity.leftScoreCard.getId());
                                    this.activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = this.activity.findTeamById(this.activity.leftScoreCard.getId());
                                    this.activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }
                                // Total points are taken from the card itself, whatever the name
                                // lookup found.
                                UiHelper.showCarromTotalPoints(this.activity.leftScoreCard,this.activity._teamLeftTotal);
                                // Show Action Label & View
                                if (this.activity.leftScoreCard.isWinner()) {
                                    // Only the winner case changes these views; otherwise they
                                    // keep their prior state.
                                    this.activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    this.activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    this.activity._teamLeftActionLabel.setText("Winner");
                                }

                            }else {
                                // A null left card shows the not-started state, but the right side
                                // is still processed next and can switch the panels back to
                                // visible.
                                ViewTT1D107CarromScoreActivity.showNotStarted(this.activity);
                            }
                            // Update right side score
                            if (this.activity.rightScoreCard != null) {
                                // The panel switch is repeated here, so a right card alone is
                                // enough to show results.
                                this.activity._matchNotStarted_rl.setVisibility(View.GONE);
                                this.activity._resultCardView.setVisibility(View.VISIBLE);
                                this.activity._scoreCard.setVisibility(View.VISIBLE);
                                if (this.activity.matchType.equals("buddy")) {
                                    User user = this.activity.findUserByContact(this.activity.rightScoreCard.getId());
                                    // A lookup that finds nothing leaves the right name text
                                    // unchanged.
                                    if (user != null)
                                        this.activity._teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = this.activity.findTeamById(this.activity.rightScoreCard.getId());
                                    if (team != null)
                                        this.activity._teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }
                                // Same total-points display as on the left, written into the
                                // right-hand total.
                                UiHelper.showCarromTotalPoints(this.activity.rightScoreCard,this.activity._teamRightTotal);
                                // Show Action Label & View
                                if (this.activity.rightScoreCard.isWinner()){
                                    this.activity._teamRightAction.setVisibility(View.VISIBLE);
                                    this.activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    this.activity._teamRightActionLabel.setText("Winner");
                                }
                            }else {
                                // A null right card calls showNotStarted after the left side has
                                // already filled its views, so whatever showNotStarted sets is
                                // what remains.
                                ViewTT1D107CarromScoreActivity.showNotStarted(this.activity);
                            }
                        }else {
                            // Reached when the score was parsed but holds no carrom card.
                            ViewTT1D107CarromScoreActivity.showNotStarted(this.activity);
                        }
                    }else {
                        // Reached when parseJsonField gave null for the score field.
                        ViewTT1D107CarromScoreActivity.showNotStarted(this.activity);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
