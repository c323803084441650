/*
 * Fills the kabaddi result screen of ViewTT1D107KabaddiScoreActivity from a tournament-score
 * response. onSuccess stores the mode string in sessionKey and adds users and teams to the
 * activity's lists. It then parses the score into a TournamentScore and its kabaddi scorecard. The
 * By card sets the left column and the To card the right, each with team name, points and winner
 * marker. A null score, a score that yields no TournamentScore, or a missing kabaddi card all fall
 * back to showMatchNotStarted.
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class KabaddiScoreCallback implements ResponseListener {

    public final ViewTT1D107KabaddiScoreActivity activity;

    public KabaddiScoreCallback(ViewTT1D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responses) {
        // Only status code 200 with value success (in any case) is handled; any other response is
        // ignored.
        if (responses.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(responses,"statusDetails","code");
            String value = UiHelper.getNestedJsonString(responses,"statusDetails","value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                JsonObject dataObject = responses.getAsJsonObject("data");
                // The mode value is kept in sessionKey; getAsString requires it to be present and
                // non-null in data.
                activity.sessionKey = dataObject.get("mode").getAsString();
                JsonArray jUser = dataObject.getAsJsonArray("users");
                // Users and teams are added before any findTeamById call below, and the size
                // checks only skip the loops for empty arrays.
                if (jUser.size() > 0) {
                    for (JsonElement in : jUser) {
                        UiHelper.parseAndAddToList(in,gson,User.class,activity.users);
                    }
                }
                JsonArray jTeam = dataObject.getAsJsonArray("teams");
                if (jTeam.size() > 0) {
                    for (JsonElement in : jTeam) {
                        UiHelper.parseAndAddToList(in,gson,Team.class,activity.teams);
                    }
                }

                JsonElement scoreObject = dataObject.get("score");
                // A JSON null score shows the not-started state, and no side card is read.
                if (scoreObject.isJsonNull()) {
                    ViewTT1D107KabaddiScoreActivity.showMatchNotStarted(activity);
                } else {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObject,"score",gson,TournamentScore.class);
                    if(activity.tournamentScore != null) {
                        activity.d107ScoreCard = activity.tournamentScore.getD107KabbadiScoreCard();
                        if(activity.d107ScoreCard != null) {
                            activity.leftScoreCard = activity.d107ScoreCard.getByKabaddiScoreCard();
                            activity.rightScoreCard = activity.d107ScoreCard.getToKabaddiScoreCard();
                            // Each side is handled on its own: either card being present hides the
                            // not-started panel and shows the result card, so one side alone is
                            // enough to leave that state.
                            if (activity.leftScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                Team team = activity.findTeamById(activity.leftScoreCard.getTeamId());
                                // When findTeamById returns null the name view is left as it is,
                                // while the points are still shown.
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameLeft);
                                UiHelper.showKabaddiPoints(activity.leftScoreCard, activity._teamLeftPoint);
                                // The winner flag shows or hides the action view and its label
                                // together, and both are set in either case, so the pair always
                                // agrees.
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
                                Team team = activity.findTeamById(activity.rightScoreCard.getTeamId());
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);
                                UiHelper.showKabaddiPoints(activity.rightScoreCard, activity._teamRightPoint);
                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            // A score without a kabaddi card is treated like a null score.
                            ViewTT1D107KabaddiScoreActivity.showMatchNotStarted(activity);
                        }
                    }else{
                        ViewTT1D107KabaddiScoreActivity.showMatchNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored and leave the screen as it was.
     */
    @Override
    public void onFailure(Throwable error) {}
}
