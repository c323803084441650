/*
 * Turns the load reply for a basketball score screen into activity state. It fills the tournament,
 * users, organized matches and teams from the reply's data object, then hands them to a
 * MatchResultUpdater that looks up the match for the activity's pool and format. When a team pair
 * is found, the listener stores both teams and the fixture, shows the team names, creates an empty
 * score card per team, gathers each team's member users and calls loadScore. Each failure path
 * dismisses a helper obtained from the activity.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BasketballScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.ui.util.UiHelper;
import app.scoring.savers.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.matches.MatchException;
import app.network.callbacks.ResponseListener;

public class BasketballLoadCallback implements ResponseListener {
    public final DUpdateTT23D107BasketballScoreActivity activity;

    public BasketballLoadCallback(DUpdateTT23D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The helper is dismissed before the status is checked, so it closes for every reply that
        // reaches onSuccess, whether the status is a success or not.
        DUpdateTT23D107BasketballScoreActivity.getActivityHelper(activity).dismiss();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // Users and teams are appended to the activity's existing lists rather than
                // replacing them, and the reply is expected to contain both arrays.
                JsonArray userJsonArray = data.getAsJsonArray("users");
                if (userJsonArray.size() > 0) {
                    for (JsonElement el : userJsonArray) {
                        activity.users.add(gson.fromJson(el.getAsJsonObject().toString(), User.class));
                    }
                }
                // A missing or JSON-null tt23Matches field leaves activity.organizedMatches with
                // whatever value it held before.
                if (data.has("tt23Matches")) {
                    JsonElement jsonElement = data.get("tt23Matches");
                    if (!(jsonElement instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }
                JsonArray teamsJsonArray = data.getAsJsonArray("teams");
                if (teamsJsonArray.size() > 0) {
                    for (JsonElement el1 : teamsJsonArray) {
                        activity.teams.add(gson.fromJson(el1.getAsJsonObject().toString(), Team.class));
                    }
                }

                // Without a parsed tournament no updater is built, and the screen gets no teams.
                if (activity.tournament != null) {
                    activity.matchHelper = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    activity.matchHelper.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onUserPairFound(OrganizedMatches match, Matches matches, int teamPair, User user, User user1) {

                        }

                        @Override
                        public void onTeamPairFound(OrganizedMatches matchType, Matches fixturePair, int poolNo, Team leftTeam, Team rightTeam) {

                            activity.leftTeam = leftTeam;
                            activity.rightTeam = rightTeam;
                            activity.matches2 = fixturePair;
                            // The organized matches passed back by the updater replace the ones
                            // parsed from the reply.
                            activity.organizedMatches = matchType;
                            UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            activity.leftScoreCard = new BasketballScoreCard();
                            activity.leftScoreCard.setTeamId(activity.leftTeam.getTeamId());
                            // Members are matched to the loaded users through the contact numbers
                            // stored on the team.
                            activity.leftTeamUsers.addAll(activity.findUsersByContactNos(activity.leftTeam.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.rightScoreCard = new BasketballScoreCard();
                            activity.rightScoreCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.rightTeamUsers.addAll(activity.findUsersByContactNos(activity.rightTeam.getTeamMembers()));
                            // loadScore is called only after both teams, both score cards and both
                            // member lists have been set on the activity.
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onFailure(MatchException exception) {
                            // A failure from the updater dismisses the helper from getAppHelper,
                            // and the team fields stay unset.
                            DUpdateTT23D107BasketballScoreActivity.getAppHelper(activity).dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A network failure dismisses the helper from getNetworkHelper and leaves all activity
        // fields unchanged.
        DUpdateTT23D107BasketballScoreActivity.getNetworkHelper(activity).dismiss();
    }
}
