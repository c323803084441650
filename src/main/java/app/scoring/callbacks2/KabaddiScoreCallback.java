/*
 * Handles the score response for a kabaddi challenge and writes it into the activity. On a 200
 * "success" status it stores the mode text and appends users and teams. It then reads the D107
 * kabbadi scorecard and fills the left panel from its by card and the right panel from its to
 * card. Each panel gets a team name, its points, and winner action views that are shown or hidden.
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
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107KabaddiScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class KabaddiScoreCallback implements ResponseListener {
    public final DViewD107KabaddiScoringActivity activity;

    public KabaddiScoreCallback(DViewD107KabaddiScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A response without a statusDetails object is dropped, and nothing on the activity
        // changes.
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                JsonObject responseObject = response.getAsJsonObject("data");
                Gson gson = new Gson();
                // The status text shown by the activity is taken from the "mode" field of the data
                // object.
                activity.statusText = responseObject.get("mode").getAsString();
                JsonArray userArray = responseObject.getAsJsonArray("users");
                // Users and teams are appended rather than replaced, so each successful response
                // adds its entries to those already held; findTeamById below searches this team
                // list.
                if (userArray.size() > 0) {
                    for (JsonElement element : userArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }
                JsonArray teamArray = responseObject.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement ele : teamArray) {
                        UiHelper.parseAndAddToList(ele, gson, Team.class, activity.teams);
                    }
                }
                // A JSON null score ends processing after the users and teams are loaded, so
                // neither panel is updated.
                if (!responseObject.get("score").isJsonNull()) {
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(responseObject, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107KabbadiScoreCard();
                        if (activity.scoreCard != null) {
                            activity.teamLeftCard = activity.scoreCard.getByKabaddiScoreCard();
                            activity.teamRightCard = activity.scoreCard.getToKabaddiScoreCard();
                            // Each side is handled only when its card exists; a missing card
                            // leaves that panel's views as they were.
                            if (activity.teamLeftCard != null) {
                                // The name is set only when the card's team id is found among the
                                // activity's teams, while the points are shown either way.
                                Team team = activity.findTeamById(activity.teamLeftCard.getTeamId());
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameLeft);
                                UiHelper.showKabaddiPoints(activity.teamLeftCard, activity._teamLeftPoint);
                                // The action views follow the winner flag in both directions, so a
                                // side that was shown as winner and no longer is has them hidden
                                // again.
                                if (activity.teamLeftCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }
                            // The right panel repeats the left-side steps with the to card and the
                            // right-hand views.
                            if (activity.teamRightCard != null) {
                                Team team = activity.findTeamById(activity.teamRightCard.getTeamId());
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);
                                UiHelper.showKabaddiPoints(activity.teamRightCard, activity._teamRightPoint);
                                if (activity.teamRightCard.isWinner()) {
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

    /**
     * A failed request leaves the activity's fields and views as they were.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
