/*
 * Turns a kabaddi challenge score response into state and views on its activity. Once
 * statusDetails gives code 200 and value success, the data object's mode is stored as matchStatus,
 * and its users and teams are added to the activity's lists through UiHelper. A non-null score is
 * parsed into a ChallengeScore whose kabaddi card holds a by side, drawn on the left, and a to
 * side, drawn on the right. Each present side gets its team name, points and winner markers. A
 * null score, ChallengeScore or kabaddi card shows the not-started state, and failures are
 * ignored.
 */
package app.scoring.challenge.response;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD107KabaddiScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class KabaddiScoreResponseHandler implements ResponseListener {

    public final ViewD107KabaddiScoringActivity activity;

    public KabaddiScoreResponseHandler(ViewD107KabaddiScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A response without statusDetails is dropped without changing the screen.
        if (result.has("statusDetails")) {
            int codeData = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String state = UiHelper.getNestedJsonString(result, "statusDetails", "value");
            if (codeData == 200 && state.equalsIgnoreCase("success")) {

                JsonObject mainObject = result.getAsJsonObject("data");
                // Mode is stored before the score is checked, so it is set even when the match has
                // not started.
                activity.matchStatus = mainObject.get("mode").getAsString();
                Gson gson = new Gson();
                JsonArray userArray = mainObject.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement value : userArray) {
                        // Entries are appended; the user and team lists are not emptied here
                        // first.
                        UiHelper.parseAndAddToList(value, gson, User.class, activity.users);
                    }
                }
                JsonArray teamArray = mainObject.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement value : teamArray) {
                        UiHelper.parseAndAddToList(value, gson, Team.class, activity.teams);
                    }
                }

                JsonElement jsonElement = mainObject.get("score");

                if (jsonElement.isJsonNull()) {
                    ViewD107KabaddiScoringActivity.showMatchNotStarted(activity);
                } else {

                    // The parsed result is cast back to ChallengeScore; a null result falls to the
                    // not-started branch below.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(mainObject, "score", gson, ChallengeScore.class);

                    if (activity.challengeScore != null) {

                        activity.kabbadiScoreCard = activity.challengeScore.getD107KabbadiScoreCard();

                        if (activity.kabbadiScoreCard != null) {

                            activity.leftScoreCard = activity.kabbadiScoreCard.getByKabaddiScoreCard();
                            activity.rightScoreCard = activity.kabbadiScoreCard.getToKabaddiScoreCard();

                            // Each side reveals the result view on its own. If both sides are
                            // null, neither branch runs and the not-started panel keeps whatever
                            // visibility it had.
                            if (activity.leftScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                Team team = activity.findTeam(activity.leftScoreCard.getTeamId());
                                // When no team matches the card's team id, the left name view
                                // keeps its previous text.
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameLeft);

                                UiHelper.showKabaddiPoints(activity.leftScoreCard, activity._teamLeftPoint);

                                // Both winner views are set in either branch, so markers left
                                // visible by an earlier response are hidden for a side that is not
                                // the winner.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }

                            // Mirrors the left side for the to card, writing into the right-hand
                            // views.
                            if (activity.rightScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                Team teamRight = activity.findTeam(activity.rightScoreCard.getTeamId());
                                if (teamRight != null) UiHelper.showTeamName(teamRight, activity._teamNameRight);

                                UiHelper.showKabaddiPoints(activity.rightScoreCard, activity._teamRightPoint);
                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel.setVisibility(View.GONE);
                                }

                            }

                        } else {

                            ViewD107KabaddiScoringActivity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD107KabaddiScoringActivity.showMatchNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailure(Throwable throwable) { }
}
