/*
 * Turns a successful score response into the rugby screen's state and views. onSuccess checks the
 * status block, loads users and teams into the activity's lists, then parses the score into a
 * ChallengeScore and takes its rugby score card with one side card per team. Each side card that
 * is present fills its team name labels, its goals, a sorted player list and the winner markers.
 * Every step writes straight into fields of the activity given to the constructor.
 */
package app.scoring.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107RugbyScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

/**
 * Handles the score response for a rugby score view. The callback expects an
 * object in the "data" node of the JSON response.
 */
public class RugbyScoreResponseHandler implements ResponseListener {

	/**
	 * Screen this handler writes into, set once by the constructor; every field and view touched
	 * in onSuccess belongs to it.
	 */
	public final DViewD107RugbyScoringActivity activity;

	@Override
	public void onSuccess(JsonObject response) {
		// With no statusDetails block the response is dropped and nothing on the activity changes.
		if(response.has("statusDetails")) {
			int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Both parts must hold: code 200 with "SUCCESS" passes because the text match ignores
            // case, while code 200 with "error" or code 201 with "success" does nothing.
            if(code==200 && value.equalsIgnoreCase("success")) {

                final Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // The data node's mode string is stored as the activity's teamId.
                activity.teamId = data.get("mode").getAsString();

                //populate users...
                JsonArray usersJsonObject = data.getAsJsonArray("users");
                // Each element goes with its target class and the activity's list to
                // parseAndAddToList; nothing here clears the lists first, so earlier contents
                // stay.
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

                // populate challenge score
                if(!data.get("score").isJsonNull()) {
                    // set challenge
                    activity.challenge = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);

                    // A JSON null score, a score that parses to null, or a challenge with no rugby
                    // card all stop here, with users and teams already loaded.
                    if(activity.challenge != null) {
                        activity.scoreCard = activity.challenge.getD107RugbyScoreCard();

                        // left score card
                        if(activity.scoreCard != null) {
                            // The By card becomes the left side and the To card the right; either
                            // may be missing, and each side is drawn only when its own card is
                            // present.
                            activity.leftScoreCard = activity.scoreCard.getByRugbyScoreCard();

                            // right score card
                            activity.rightScoreCard = activity.scoreCard.getToRugbyScoreCard();

                            // display left score card
							if(activity.leftScoreCard != null) {
								// The team is looked up by the id on the score card, so the teams
								// loop above must run before this. When no team matches, no name
								// is shown.
								Team leftTeam = activity.findTeamById(activity.leftScoreCard.getTeamId());
								if (leftTeam != null) UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
							    if (leftTeam != null) UiHelper.showTeamName(leftTeam, activity._teamLeftLabel);
								UiHelper.showRugbyTeamGoals(activity.leftScoreCard, activity._teamLeftGoals);
								List leftTeamScores = activity.leftScoreCard.getPlayerScores();
                            	// Sorting happens in place, so the score card's own list is
                            	// reordered and its elements must be Comparable; a null list
                            	// leaves the RecyclerView without a new adapter.
                            	if(leftTeamScores != null) {
                            	    //sort
                            	    Collections.sort(leftTeamScores);
									// left team player adapter
									RecyclerView.Adapter _leftTeamPlayersScoreAdapter = activity.new LeftPlayerScoreAdapter(leftTeamScores, activity.context);
									// set adapter to view..
									_leftTeamPlayersScoreAdapter.notifyDataSetChanged();
									activity._leftTeamPlayersScore.setAdapter(_leftTeamPlayersScoreAdapter);
									// Nested scrolling is turned off so the player list scrolls
									// with the enclosing layout rather than on its own.
									activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                            	}

								// The action view and its label always switch together: VISIBLE
								// when this card is the winner, GONE otherwise.
								if (activity.leftScoreCard.isWinner()) {
									activity._teamLeftAction.setVisibility(View.VISIBLE);
									activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
								} else {
									activity._teamLeftAction.setVisibility(View.GONE);
									activity._teamLeftActionLabel.setVisibility(View.GONE);
								}
							}

                            // display right score card
							if(activity.rightScoreCard != null) {
								// Mirrors the left side with the right views and adapter type; a
								// team id with no match skips only the two name labels, while
								// goals and players are still shown.
								Team rightTeam = activity.findTeamById(activity.rightScoreCard.getTeamId());
								if (rightTeam != null) UiHelper.showTeamName(rightTeam, activity._teamNameRight);
								if (rightTeam != null) UiHelper.showTeamName(rightTeam, activity._teamRightLabel);
								UiHelper.showRugbyTeamGoals(activity.rightScoreCard, activity._teamRightGoals);

                            	List rightTeamScores = activity.rightScoreCard.getPlayerScores();
                            	if(rightTeamScores != null) {
                            	    //sort
                            	    Collections.sort(rightTeamScores);
									// right team player adapter
									RecyclerView.Adapter _rightTeamPlayersScoreAdapter = activity.new RightPlayerScoreAdapter(rightTeamScores, activity.context);
									// set adapter to view..
									_rightTeamPlayersScoreAdapter.notifyDataSetChanged();
									activity._rightTeamPlayersScore.setAdapter(_rightTeamPlayersScoreAdapter);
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
                        }
                    }
                }
            }
        }
	}

	public RugbyScoreResponseHandler(DViewD107RugbyScoringActivity context) {
		this.activity = context;
	}

	/**
	 * Failures are not handled, so after an error the activity keeps the state and views it
	 * already had.
	 */
	@Override
	public void onFailure(Throwable error) {

	}
}
