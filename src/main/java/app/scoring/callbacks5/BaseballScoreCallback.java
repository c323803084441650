/*
 * Turns a successful score response into the state and views of the baseball scoring screen.
 * onSuccess acts only when statusDetails carries code 200 and a value equal to "success" ignoring
 * case. It then stores the match mode, appends the response's users and teams to the activity's
 * lists, and reads the score card. From that card it sorts the rounds into a list adapter and
 * fills each side's total runs, team name and winner marker. Every result is written straight into
 * public fields and views of the given activity. When the score, the parsed tournament score or
 * its card is missing, the activity's showMatchNotStarted is called instead.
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BaseballScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BaseballScoreCallback implements ResponseListener {

    public BaseballScoreCallback(ViewTT1D107BaseballScoringActivity viewTT1D107BaseballScoringActivity) {
        this.activity=viewTT1D107BaseballScoringActivity;
    }

    /**
     * Set once by the constructor; every field and view this callback fills belongs to this
     * activity.
     */
    public final ViewTT1D107BaseballScoringActivity activity;
    @Override
    public void onSuccess(JsonObject scoreObject) {
        // Process the JSON response here
        if (scoreObject.has("statusDetails")) {
            // Both the code and the value must match: code 200 with value "pending", or value
            // "success" with code 404, leaves the screen untouched.
            int code = UiHelper.getNestedJsonInt(scoreObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(scoreObject, "statusDetails", "value");
            // equalsIgnoreCase lets "Success" or "SUCCESS" pass as well.
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = scoreObject.getAsJsonObject("data");
                // The mode is stored first so the header below can be chosen from it; the
                // comparison is exact, so "buddy" gives "Players" while "Buddy" or any other mode
                // gives "Teams".
                this.activity.matchType = data.get("mode").getAsString();
                if (this.activity.matchType.equals("buddy")){
                    this.activity._headerLabel.setText("Players");
                }else{
                    this.activity._headerLabel.setText("Teams");
                }
                // Parse users array
                JsonArray usersJsonArray = data.getAsJsonArray("users");
                // Entries are appended to the activity's existing list; this method does not clear
                // it first, so the list keeps whatever earlier responses added.
                if (usersJsonArray.size() > 0) {
                    for (JsonElement userJson : usersJsonArray) {
                        UiHelper.parseAndAddToList(userJson, gson, User.class, this.activity.users);
                    }
                }
                // Parse teams array
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                // Teams are loaded before the score is read, so they are already in the activity's
                // list when each side's team id is resolved further down.
                if (teamJsonArray.size() > 0) {
                    for (JsonElement teamJson : teamJsonArray) {
                        UiHelper.parseAndAddToList(teamJson, gson, Team.class, this.activity.teams);
                    }
                }
                // Parse score object
                if (data.get("score").isJsonNull()) {
                    // A score that is JSON null puts the screen in its not-started state, and none
                    // of the score fields below are set.
                    ViewTT1D107BaseballScoringActivity.showMatchNotStarted(this.activity);
                } else {
                    // The parsed result is cast to TournamentScore; a null result falls through to
                    // showMatchNotStarted at the end of this branch.
                    this.activity.tournamentScore =(TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                    if (this.activity.tournamentScore!=null){
                        this.activity.d107ScoreCard = this.activity.tournamentScore.getD107BaseBallScoreCard();
                        if (this.activity.d107ScoreCard!=null){

                            // The "by" card fills the left column and the "to" card the right one.
                            this.activity.teamLeftCard = this.activity.d107ScoreCard.getByBaseballScoreCard();
                            this.activity.teamRightCard = this.activity.d107ScoreCard.getToBaseballScoreCard();
                            // The not-started panel is hidden and both score panels are shown
                            // before either side is filled, so a card with a missing side still
                            // shows its panels.
                            this.activity._matchNotStarted_rl.setVisibility(View.GONE);
                            this.activity._resultCardView.setVisibility(View.VISIBLE);
                            this.activity._scoreCard.setVisibility(View.VISIBLE);

                            //BALL RECYCLE VIEW
                            // Parse rounds object
                            this.activity.rounds =  this.activity.d107ScoreCard.getRounds();
                            if (this.activity.rounds != null) {
                                // Rounds are sorted in their natural order before the adapter sees
                                // them, so the list shows that order whatever order the server
                                // sent.
                                Collections.sort(this.activity.rounds);
                                // A new adapter replaces any earlier one, and setRecyclerItemCount
                                // is handed the same sorted list with -1.
                                this.activity.adapter = this.activity.new BaseballScoreAdapter(this.activity.rounds, this.activity.context);
                                this.activity._baseballRecycleView.setAdapter(this.activity.adapter);
                                UiHelper.setRecyclerItemCount(this.activity.rounds,-1,this.activity._baseballRecycleView);
                            } else {
                                // After this response the activity's rounds field holds an empty
                                // list rather than null.
                                this.activity.rounds = new ArrayList<>();
                            }
                            // When rounds is null no adapter is created here, so only an adapter
                            // left over from an earlier response is refreshed.
                            if (this.activity.adapter != null) {
                                this.activity.adapter.notifyDataSetChanged();
                            }

                            // Update left team score
                            if (this.activity.teamLeftCard != null) {
                                // Total runs come from the card itself; the name is shown only
                                // when the card's team id matches a known team, and otherwise the
                                // old text stays.
                                UiHelper.showBaseballTotalRuns(this.activity.teamLeftCard,this.activity._teamLeftTotal);
                                Team leftTeam = this.activity.findTeamById(this.activity.teamLeftCard.getTeamId());
                                if (leftTeam != null)
                                    UiHelper.showTeamName(leftTeam,this.activity._teamNameLeft);
                                // Show Action Label & View
                                if (this.activity.teamLeftCard.isWinner()){
                                    // Only the winning case is handled; a card that is not the
                                    // winner leaves the action view and label as they were.
                                    this.activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    this.activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    this.activity._teamLeftActionLabel.setText("Winner");
                                }
                            }
                            // Update right team score
                            if (this.activity.teamRightCard != null) {
                                // Same steps as the left side, writing into the right-hand total,
                                // name and action views.
                                UiHelper.showBaseballTotalRuns(this.activity.teamRightCard,this.activity._teamRightTotal);
                                Team rightTeam = this.activity.findTeamById(this.activity.teamRightCard.getTeamId());
                                if (rightTeam != null)
                                    UiHelper.showTeamName(rightTeam,this.activity._teamNameRight);
                                // Show Action Label & View
                                if (this.activity.teamRightCard.isWinner()){
                                    this.activity._teamRightAction.setVisibility(View.VISIBLE);
                                    this.activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    this.activity._teamRightActionLabel.setText("Winner");
                                }
                            }
                        }else {
                            // Reached when the tournament score has no baseball card; the outcome
                            // is the same as for a null score.
                            ViewTT1D107BaseballScoringActivity.showMatchNotStarted(this.activity);
                        }
                    }else {
                        // Reached when parsing the score field gave null.
                        ViewTT1D107BaseballScoringActivity.showMatchNotStarted(this.activity);
                    }
                }
            }
        }
    }


    @Override
    public void onFailure(Throwable throwable) {

    }
}
