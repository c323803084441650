/*
 * Turns the tournament load reply into state on the rugby scoring activity. Gson parses the
 * tournament, the users, an optional tt23Matches object and the teams into the activity's fields
 * and lists. These are handed to a MatchResultUpdater, whose processMatch reports the team pair
 * through a MatchSelectionListener. The team-pair callback fills both sides' names, fresh
 * RugbyScoreCards keyed by team id and each side's users, then loads the score card. The progress
 * dialog is dismissed on failure, as soon as any reply arrives, and again in both listener paths
 * that act.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;
import app.ui.util.UiHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class RugbyTournamentLoadCallback implements ResponseListener {

    public final DUpdateTT23D107RugbyScoreActivity activity;

    public RugbyTournamentLoadCallback(DUpdateTT23D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        // The dialog is dismissed before any parsing, so a non-success reply or a missing
        // tournament still clears it.
        activity.dialogHelper.dismiss();
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = responseObj.getAsJsonObject("data");
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // Users are appended to activity.users without clearing the list first; an empty
                // array adds nothing.
                JsonArray jsonArray = data.getAsJsonArray("users");
                if (jsonArray.size() > 0) {
                    for (JsonElement json : jsonArray) {
                        activity.users.add(gson.fromJson(json.getAsJsonObject().toString(), User.class));
                    }
                }
                // tt23Matches may be absent or JSON null; in either case organizedMatches keeps
                // its prior value, and that value is what MatchResultUpdater receives.
                if (data.has("tt23Matches")) {
                    JsonElement element = data.get("tt23Matches");
                    if (!(element instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                if (teamJsonArray.size() > 0) {
                    for (JsonElement json : teamJsonArray) {
                        activity.teams.add(gson.fromJson(json.getAsJsonObject().toString(), Team.class));
                    }
                }
                // When the tournament is missing or JSON null, Gson yields null, so no match is
                // processed and no score card loads.
                if (activity.tournament != null) {
                    activity.matchResultSaver = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    // poolNo and formatType are taken from the activity as they stand. Only the
                    // team-pair and error callbacks act on the result.
                    activity.matchResultSaver.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onUserPairFound(OrganizedMatches organizedMatches, Matches matches, int matchIndex, User byUser, User toUser) {

                        }

                        @Override
                        public void onTeamPairFound(OrganizedMatches organizedMatches, Matches matches, int matchIndex, Team byTeam, Team toTeam) {
                            // The organizedMatches and match reported here replace the tt23Matches
                            // parsed above.
                            activity.leftTeam = byTeam;
                            activity.rightTeam = toTeam;
                            activity.organizedMatches = organizedMatches;
                            activity.match = matches;
                            UiHelper.showTeamName(byTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            activity.leftScoreCard = new RugbyScoreCard();
                            activity.leftScoreCard.setTeamId(byTeam.getTeamId());
                            // findUsersByContactNos maps the team's member list to users, which
                            // are appended to leftTeamUsers.
                            activity.leftTeamUsers.addAll(activity.findUsersByContactNos(byTeam.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);

                            activity.rightScoreCard = new RugbyScoreCard();
                            activity.rightScoreCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.rightTeamUsers.addAll(activity.findUsersByContactNos(toTeam.getTeamMembers()));
                            // loadScoreCard runs only after both score cards and both user lists
                            // are set.
                            activity.loadScoreCard();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onError(MatchException ex) {
                            // A processing error only closes the dialog; the teams and score cards
                            // stay unset.
                            activity.dialogHelper.dismiss();
                        }
                    });

                }
            }
        }
    }
}
