/*
 * Turns a successful score response into the squash screen's state and views. onSuccess checks the
 * status block, reads the mode, loads users and teams into the activity's lists, then parses the
 * score and takes from its squash score card the two side cards and the list of rounds. Rounds are
 * sorted and shown through an adapter, and each side card then fills its name, its count of sets
 * won and, for the winner, the winner markers. The mode must be read first, since it later picks
 * whether a side's id is looked up among users or among teams.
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
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles the score response for a squash score view. The callback expects an
 * object in the "data" node of the JSON response.
 */
public class SquashScoreResponseHandler implements ResponseListener {

    /**
     * Screen this handler fills, set by the constructor; onSuccess calls its lookup methods and
     * writes its fields and views.
     */
    public final DViewD107SquashScoreActivity activity;

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Only code 200 with the value success, in any letter case, goes on; anything else
            // leaves the screen untouched.
            if (code == 200 && value.equalsIgnoreCase("success")) {

                final Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Stored first because both the header text and each side's name lookup below
                // depend on it.
                activity.challengeType = data.get("mode").getAsString();

                //check game type
                if (!activity.challengeType.equals("buddy") && !activity.challengeType.equals("unknown")) {
                    // Any mode other than buddy or unknown counts as a team match, so a mode such
                    // as "league" gives the header Teams and "buddy" gives Players.
                    activity._headerLabel.setText("Teams");
                } else {
                    activity._headerLabel.setText("Players");
                }

                //populate users...
                JsonArray usersJsonObject = data.getAsJsonArray("users");
                // Each element goes with its class and the activity's list to parseAndAddToList;
                // the lists are not cleared here, so they keep what they held before.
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
                    // challenge with no squash card, ends the method with users and teams loaded.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                    if(activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107SquashScoreCard();
                        if(activity.scoreCard != null) {
                            // active score card
                            activity.leftCard = activity.scoreCard.getBySquashScoreCard();

                            // against score card
                            activity.rightCard = activity.scoreCard.getToSquashScoreCard();
                            // get sets and display..
                            activity.rounds = activity.scoreCard.getRounds();
                            // Rounds are sorted in place, so the score card's own list is
                            // reordered and its elements must be Comparable.
                            if(activity.rounds != null) {
                                //sort rounds
                                Collections.sort(activity.rounds);
                                //create rounds adapter
                                activity.adapter = activity.new SquashRoundsAdapter(activity.rounds, activity.context);
                                //add rounds adapter to recycle view...
                                activity._squashRecycleView.setAdapter(activity.adapter);
                                // Runs after the adapter is attached, on the same RecyclerView and
                                // the sorted rounds.
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._squashRecycleView);
                            } else {
                                //initialize empty rounds list...
                                activity.rounds = new ArrayList<>();
                            }
                            // refresh adapter
                            if (activity.adapter != null) {
                                // When rounds were null the activity gets an empty list but no new
                                // adapter, so this refresh reaches only an adapter still held from
                                // an earlier response.
                                activity.adapter.notifyDataSetChanged();
                            }

                            // display left score card
                            if(activity.leftCard != null) {
                                // Same test as the header: team modes look the card's id up among
                                // teams, while buddy and unknown look it up among users.
                                if(!activity.challengeType.equals("buddy") && !activity.challengeType.equals("unknown")) {
                                    Team leftTeam = activity.findTeam(activity.leftCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
                                } else {
                                    User user = activity.findUser(activity.leftCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                }

                                // The total is the number of entries in setsWon, so a card with
                                // three won sets shows 3; a null list shows 0.
                                if(activity.leftCard.getSetsWon()!= null ) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }

                                // Winner markers are only switched on here, with the label text
                                // set to Winner; a card that did not win leaves both views as they
                                // were.
                                if (activity.leftCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }

                            // display right score card
                            if(activity.rightCard != null) {
                                if(!activity.challengeType.equals("buddy") && !activity.challengeType.equals("unknown")) {
                                    Team rightTeam = activity.findTeam(activity.rightCard.getId());
                                    // On this side a lookup that finds nothing writes an empty
                                    // name into the label.
                                    activity._teamNameRight.setText(rightTeam != null ? AppUtils.capitalizeWords(rightTeam.getTeamName()) : "");
                                } else {
                                    User user = activity.findUser(activity.rightCard.getId());
                                    activity._teamNameRight.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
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

    public SquashScoreResponseHandler(DViewD107SquashScoreActivity context) {
        this.activity = context;
    }

    /**
     * Failures are ignored, so the screen keeps whatever state it had before the request.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
