/*
 * Turns the server's kabaddi match response into screen state on the given activity. A reply
 * counts only with status code 200 and value "success". The callback then stores the match mode
 * and appends the users and teams to the activity's lists. After that it parses the score and
 * fills the left and right result panels from the scorecard's two side cards. Teams are loaded
 * before the cards are read so that findTeamById can match each card's team id against them. If
 * the score parses to null or has no kabaddi scorecard, the not-started panel is shown in place of
 * the results.
 */
package app.scoring.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class KabaddiScoreCallback implements ResponseListener {
    /**
     * The activity whose public fields and views this callback reads and writes; every result of
     * the response lands there.
     */
    public final DViewTT1D107KabaddiScoreActivity activity;

    public KabaddiScoreCallback(DViewTT1D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            // Both the code and the value are read from the nested statusDetails object, and both
            // must match. For example, code 200 with value "failed", or code 500 with "success",
            // leaves the activity untouched.
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject jsonObject = response.getAsJsonObject("data");
                activity.matchType = jsonObject.get("mode").getAsString();

                JsonArray usersArray = jsonObject.getAsJsonArray("users");
                // Each element goes to parseAndAddToList with the activity's list. Nothing here
                // clears that list first, so entries from an earlier response stay in it.
                if (usersArray.size() > 0) {
                    for (JsonElement e : usersArray) {
                        UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
                    }
                }

                JsonArray teamArray = jsonObject.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement e : teamArray) {
                        UiHelper.parseAndAddToList(e, gson, Team.class, activity.teams);
                    }
                }

                // A JSON null score skips every panel update, including the not-started fallback
                // at the end, so the screen keeps whatever it showed before.
                if (!jsonObject.get("score").isJsonNull()) {
                    // parseJsonField is given the target class but its result is cast, so the
                    // stored value is typed as TournamentScore.
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(jsonObject, "score", gson, TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        activity.d107ScoreCard = activity.tournamentScore.getD107KabbadiScoreCard();
                        if (activity.d107ScoreCard != null) {
                            // The "by" card drives the left panel and the "to" card the right one.
                            activity.leftScoreCard = activity.d107ScoreCard.getByKabaddiScoreCard();
                            activity.rightScoreCard = activity.d107ScoreCard.getToKabaddiScoreCard();

                            // Each side is handled on its own, and either non-null card is enough
                            // to hide the not-started panel and show the results.
                            if (activity.leftScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                // findTeamById may return null for an id missing from the teams
                                // list; no name is shown then.
                                Team t = activity.findTeamById(activity.leftScoreCard.getTeamId());
                                if (t != null) UiHelper.showTeamName(t, activity._teamNameLeft);
                                UiHelper.showKabaddiPoints(activity.leftScoreCard, activity._teamLeftPoint);

                                // Both branches set the winner marker, so a marker shown for an
                                // earlier response is hidden again when this card is not the
                                // winner.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }

                            if (activity.rightScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                Team t = activity.findTeamById(activity.rightScoreCard.getTeamId());
                                if (t != null) UiHelper.showTeamName(t, activity._teamNameRight);
                                UiHelper.showKabaddiPoints(activity.rightScoreCard, activity._teamRightPoint);

                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel.setVisibility(View.GONE);
                                }
                            }

                            // Returning here skips the fallback. If both side cards are null, the
                            // panels keep their previous visibility.
                            return;
                        }
                    }
                    // Reached when the score parsed to null or carried no kabaddi scorecard.
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing, so a failed request leaves the screen as it was.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
