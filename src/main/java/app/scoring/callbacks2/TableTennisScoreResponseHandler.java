/*
 * Turns a successful score response into the table tennis screen's state and views. onSuccess
 * checks the status block, reads the mode to decide whether the sides are players or teams, loads
 * users and teams into the activity's lists, then parses the score and takes from its table tennis
 * score card the two side cards and the rounds. Rounds are sorted and bound to an adapter; each
 * side card then shows its name, its count of sets won and, if it won, the winner markers. The
 * order matters because the name lookups reuse both the mode and the lists loaded before them.
 */
package app.scoring.callbacks2;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles the score response for a table tennis score view. The callback expects an
 * object in the "data" node of the JSON response.
 */
public class TableTennisScoreResponseHandler implements ResponseListener {

    /**
     * Screen this handler fills, set by the constructor; every lookup and every write in onSuccess
     * goes through it.
     */
    public final DViewD107TableTennisScoreActivity activity;

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Continues only for code 200 together with the value success in any letter case; any
            // other pair leaves the screen as it was.
            if (code == 200 && value.equalsIgnoreCase("success")) {

                final Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Stored before anything else, because the header and both side-name lookups
                // branch on it.
                activity.matchType = data.get("mode").getAsString();

                //check game type
                if (activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
                    // Only buddy and unknown count as player matches; any other mode, for example
                    // "league", gives the header Teams.
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                //populate users...
                JsonArray usersJsonObject = data.getAsJsonArray("users");
                // Each element goes with its class and the activity's list to parseAndAddToList;
                // the lists are not emptied here, so earlier entries remain.
                if(usersJsonObject.size()>0) {
                    for (JsonElement element :usersJsonObject) { 
						UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }

                //populate teams...
                JsonArray teamsJsonObject = data.getAsJsonArray("teams");
                if(teamsJsonObject.size()>0) {
                    for (JsonElement element :teamsJsonObject) { 
						UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }

                // populate score card
                if(!data.get("score").isJsonNull()) {
                    // Reached only when score is not JSON null; if parsing yields null or the
                    // challenge has no table tennis card, the method ends with only users and
                    // teams loaded.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                    if(activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107TableTennisScoreCard();
                        if(activity.scoreCard != null) {
                            // active score card
                            activity.leftCard = activity.scoreCard.getByTableTennisScoreCard();
                            // against score card
                            activity.rightCard = activity.scoreCard.getToTableTennisScoreCard();
                            // get sets and display..
                            activity.rounds = activity.scoreCard.getRounds();
                            // Sorting happens in place on the score card's own list, so its
                            // elements must be Comparable.
                            if(activity.rounds != null) {
                                //sort rounds
                                Collections.sort(activity.rounds);
                                //create rounds adapter
                                activity.roundsAdapter = activity.new TableTennisRoundsAdapter(activity.rounds, activity.context);
                                //add rounds adapter to recycle view...
                                activity._tableTennisRecycleView.setAdapter(activity.roundsAdapter);
                            } else {
                               //initialize empty rounds list...
                                activity.rounds = new ArrayList<>();
                            }
                            // refresh adapter
                            if (activity.roundsAdapter != null) {
                                // If rounds were null the activity gets an empty list but no new
                                // adapter, so this refresh only reaches an adapter kept from an
                                // earlier response.
                                activity.roundsAdapter.notifyDataSetChanged();
                            }

                            // display left score card
                            if(activity.leftCard != null) {
                                // Player modes hand the card's id to findUserByContactNo; team
                                // modes hand it to findTeamById.
                                if(activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
                                    User user = activity.findUserByContactNo(activity.leftCard.getId());
                                    // With no matching user or team the name label is not written,
                                    // so it keeps its previous text.
                                    if (user != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team leftTeam = activity.findTeamById(activity.leftCard.getId());
                                    if (leftTeam != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
                                }

                                // The total counts the entries in setsWon, so two won sets show 2;
                                // a null list shows 0.
                                if(activity.leftCard.getSetsWon()!= null ) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // Markers are only turned on here, with the label text set to
                                // Winner; a card that did not win leaves both views unchanged.
                                if (activity.leftCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }

                            // display right score card
                            if(activity.rightCard != null) {
                                // The same player-or-team choice as the left side, writing into
                                // the right-hand name label.
                                if(activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
                                    User user = activity.findUserByContactNo(activity.rightCard.getId());
                                    if (user != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team rightTeam = activity.findTeamById(activity.rightCard.getId());
                                    if(rightTeam != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
                                }

                                if(activity.rightCard.getSetsWon()!= null ) {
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
                        }
                    }
                }
            }
        }
    }

    public TableTennisScoreResponseHandler(DViewD107TableTennisScoreActivity context) {
        this.activity = context;
    }

    /**
     * Failures are ignored, so the screen keeps the state it had before the request.
     */
    @Override
    public void onFailure(Throwable error) {
    }
}
