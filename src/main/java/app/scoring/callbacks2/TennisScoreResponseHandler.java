/*
 * Turns a successful score response into the tennis screen's state and views. onSuccess checks the
 * status block, reads the mode to decide whether the sides are players or teams, loads users and
 * teams into the activity's lists, then parses the score and takes from its tennis score card the
 * two side cards and the rounds. Rounds are sorted, bound to an adapter and passed to the item
 * count helper; each side card then shows its name, its count of sets won and, if it won, the
 * winner markers. The name lookups rely on the mode and on the lists loaded earlier in the same
 * call.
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
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107TennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles the score response for a tennis score view. The callback expects an
 * object in the "data" node of the JSON response.
 */
public class TennisScoreResponseHandler implements ResponseListener {

    /**
     * Screen this handler fills, set by the constructor; onSuccess reads its lookup methods and
     * writes its fields and views.
     */
    public final DViewD107TennisScoreActivity activity;

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Goes on only for code 200 together with the value success in any letter case; code
            // 200 with "failed", for example, changes nothing.
            if (code == 200 && value.equalsIgnoreCase("success")) {

                final Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Kept on the activity first because the header text and both side-name lookups
                // below branch on it.
                activity.matchType = data.get("mode").getAsString();

                //check game type
                if (activity.matchType.equals("buddy") || activity.matchType.equals("unknown")) {
                    // Only buddy and unknown are player matches; every other mode string gives the
                    // header Teams.
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                //populate users...
                JsonArray usersJsonObject = data.getAsJsonArray("users");
                // Each element goes with its class and the activity's list to parseAndAddToList;
                // nothing clears the lists here, so entries from before this response stay.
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
                    // Reached only when score is not JSON null; a score that parses to null, or a
                    // challenge with no tennis card, ends the method with users and teams loaded.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                    if(activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107TennisScoreCard();
                        if(activity.scoreCard != null) {
                            // active score card
                            activity.leftCard = activity.scoreCard.getByTennisScoreCard();

                            // against score card
                            activity.rightCard = activity.scoreCard.getToTennisScoreCard();

                            // get sets and display..
                            activity.rounds = activity.scoreCard.getRounds();
                            // Sorting happens in place on the score card's own list, so its
                            // elements must be Comparable.
                            if(activity.rounds != null) {
                                //sort rounds
                                Collections.sort(activity.rounds);
                                //create rounds adapter
                                activity.roundsAdapter = activity.new TennisRoundsAdapter(activity.rounds, activity.context);
                                //add rounds adapter to recycle view...
                                activity._tennisRecycleView.setAdapter(activity.roundsAdapter);
                                // Called once the adapter is attached, with the sorted rounds and
                                // the same RecyclerView.
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._tennisRecycleView);
                            } else {
                                //initialize empty rounds list...
                                activity.rounds = new ArrayList<>();
                            }
                            // refresh adapter
                            if (activity.roundsAdapter != null) {
                                // When rounds were null the activity gets an empty list and no new
                                // adapter, so this refresh only reaches an adapter still held from
                                // an earlier response.
                                activity.roundsAdapter.notifyDataSetChanged();
                            }

                            // display left score card
                            if(activity.leftCard != null) {
                                // Player modes hand the card's id to findUserByContactNo and team
                                // modes hand it to findTeamById; a lookup that finds nothing
                                // leaves the label's old text.
                                if(activity.matchType.equals("unknown") || activity.matchType.equals("buddy")) {
                                    User user = activity.findUserByContactNo(activity.leftCard.getId());
                                    if (user != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team leftTeam = activity.findTeamById(activity.leftCard.getId());
                                    if (leftTeam != null)
                                        activity._teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
                                }

                                // The total is the size of setsWon, so three won sets show 3; a
                                // null list shows 0.
                                if(activity.leftCard.getSetsWon()!= null ) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // Markers are only switched on, with the label text set to Winner;
                                // a card that did not win leaves both views as they were.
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

    public TennisScoreResponseHandler(DViewD107TennisScoreActivity context) {
        this.activity = context;
    }

    /**
     * Failures are ignored, so the screen keeps its earlier state after an error.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
