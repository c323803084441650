/*
 * Applies a score response to the beach volleyball screen when statusDetails reports code 200 and
 * the value "success" in any case. The match mode picks the header text, and users and teams are
 * appended to the activity's lists. The parsed score's beach volleyball card supplies sorted
 * rounds for a list adapter. For each side it also supplies a team name, a sets-won total and a
 * winner label. All results land in the activity's public fields and views. When the score is
 * null, fails to parse or lacks a card, showMatchNotStarted is called instead.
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BeachVolleyballScoreCallback implements ResponseListener {

    public BeachVolleyballScoreCallback(ViewTT1D107BeachVolleyballScoreActivity viewTT1D107BeachVolleyballScoreActivity) {
        this.activity=viewTT1D107BeachVolleyballScoreActivity;
    }

    /**
     * Set once in the constructor; every write this callback makes goes to this activity.
     */
    public final ViewTT1D107BeachVolleyballScoreActivity activity;
    @Override
    public void onSuccess(JsonObject scoreObject) {
        // Process the JSON response here
        if (scoreObject.has("statusDetails")) {
            // Any code other than 200, or a value other than "success", skips the whole update and
            // leaves the views unchanged.
            int code = UiHelper.getNestedJsonInt(scoreObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(scoreObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = scoreObject.getAsJsonObject("data");
                // Exact match: "buddy" shows "Players", while any other mode, including "Buddy",
                // shows "Teams".
                this.activity.matchTitle = data.get("mode").getAsString();
                if (this.activity.matchTitle.equals("buddy")){
                    this.activity._headerLabel.setText("Players");
                }else{
                    this.activity._headerLabel.setText("Teams");
                }
                // Parse users array
                JsonArray usersJsonArray = data.getAsJsonArray("users");
                // Appends to the activity's existing list without clearing it first.
                if (usersJsonArray.size() > 0) {
                    for (JsonElement userJson : usersJsonArray) {
                        UiHelper.parseAndAddToList(userJson, gson, User.class, this.activity.users);
                    }
                }
                // Parse teams array
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                // Loaded ahead of the score, so this response's teams are in the list when the
                // team-id lookups for both sides run.
                if (teamJsonArray.size() > 0) {
                    for (JsonElement teamJson : teamJsonArray) {
                        UiHelper.parseAndAddToList(teamJson, gson, Team.class, this.activity.teams);
                    }
                }

                // Parse score object
                if (data.get("score").isJsonNull()) {
                    // A JSON null score stops here with the not-started view; no card fields are
                    // touched.
                    ViewTT1D107BeachVolleyballScoreActivity.showMatchNotStarted(this.activity);
                } else {
                    // A null result from parseJsonField is caught by the last else of this branch.
                    this.activity.tournamentScore =(TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                    if (this.activity.tournamentScore!=null){
                        this.activity.scoreCard = this.activity.tournamentScore.getD107BeachVolleyballScoreCard();
                        if (this.activity.scoreCard!=null){

                            // The "by" card feeds the left column and the "to" card the right.
                            this.activity.leftTeamScoreCard = this.activity.scoreCard.getByBeachVolleyballScoreCard();
                            this.activity.rightTeamScoreCard = this.activity.scoreCard.getToBeachVolleyballScoreCard();

                            //_volleyballRecycleView section
                            // Parse rounds object
                            this.activity.rounds =  this.activity.scoreCard.getRounds();

                            // The panel switch does not depend on the rounds just read, so a card
                            // with no rounds still shows both panels.
                            this.activity._matchNotStarted_rl.setVisibility(View.GONE);
                            this.activity._resultCardView.setVisibility(View.VISIBLE);
                            this.activity._scoreCard.setVisibility(View.VISIBLE);

                            if ( this.activity.rounds != null) {
                                // The card's rounds are sorted in natural order, in place, before
                                // the adapter gets them.
                                Collections.sort(this.activity.rounds);
                                // Each non-null rounds list gets a new adapter that replaces the
                                // one stored on the activity; setRecyclerItemCount receives the
                                // same list and -1.
                                this.activity.roundsAdapter = this.activity.new RoundsAdapter(this.activity.rounds, this.activity.context);
                                this.activity._volleyballRecycleView.setAdapter(this.activity.roundsAdapter);
                                UiHelper.setRecyclerItemCount(this.activity.rounds,-1,this.activity._volleyballRecycleView);
                            } else {
                                // After this response the activity's rounds field holds an empty
                                // list instead of null.
                                this.activity.rounds = new ArrayList<>();
                            }
                            // If rounds was null no new adapter is created, so only an adapter
                            // from an earlier response is refreshed.
                            if (this.activity.roundsAdapter != null) {
                                this.activity.roundsAdapter.notifyDataSetChanged();
                            }

                            // Update left team score
                            if (this.activity.leftTeamScoreCard != null) {
                                // getTeamById is called with the same id once to test for null and
                                // once to supply the name; the name is set only when a team is
                                // found.
                                if (this.activity.getTeamById(this.activity.leftTeamScoreCard.getTeamId()) != null)
                                    UiHelper.showTeamName(this.activity.getTeamById(this.activity.leftTeamScoreCard.getTeamId()),this.activity._teamNameLeft);
                                // The total is the number of entries in setsWon, not a stored
                                // count: two entries show "2", and a null list shows "0".
                                if (this.activity.leftTeamScoreCard.getSetsWon()!=null){
                                    this.activity._teamLeftTotal.setText(String.valueOf(this.activity.leftTeamScoreCard.getSetsWon().size()));
                                }else {
                                    this.activity._teamLeftTotal.setText("0");
                                }
                                // Show Action Label & View
                                if (this.activity.leftTeamScoreCard.isWinner()){
                                    // Only a winner changes these views; for any other card they
                                    // keep their previous visibility and text.
                                    this.activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    this.activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    this.activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }
                            // Update right team score
                            if (this.activity.rightTeamScoreCard != null) {
                                // Same steps for the right column, reading the right card and
                                // writing the right-hand views.
                                if (this.activity.getTeamById(this.activity.rightTeamScoreCard.getTeamId()) != null)
                                    UiHelper.showTeamName(this.activity.getTeamById(this.activity.rightTeamScoreCard.getTeamId()),this.activity._teamNameRight);
                                if (this.activity.rightTeamScoreCard.getSetsWon()!=null){
                                    // As on the left, three setsWon entries show "3".
                                    this.activity._teamRightTotal.setText(String.valueOf(this.activity.rightTeamScoreCard.getSetsWon().size()));
                                }else {
                                    this.activity._teamRightTotal.setText("0");
                                }
                                // Show Action Label & View
                                if (this.activity.rightTeamScoreCard.isWinner()){
                                    this.activity._teamRightAction.setVisibility(View.VISIBLE);
                                    this.activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    this.activity._teamRightActionLabel.setText(" (Winner)");
                                }
                            }
                        }else {
                            // Reached when the score was parsed but holds no beach volleyball
                            // card.
                            ViewTT1D107BeachVolleyballScoreActivity.showMatchNotStarted(this.activity);
                        }
                    }else {
                        // Reached when parseJsonField returned null for the score field.
                        ViewTT1D107BeachVolleyballScoreActivity.showMatchNotStarted(this.activity);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
