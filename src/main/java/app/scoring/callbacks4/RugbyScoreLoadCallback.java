/*
 * Turns the server's reply for a rugby score screen into the activity's tournament, users,
 * organized matches and teams, then asks a MatchResultUpdater to find the match being scored. The
 * teams branch of the selection listener records both teams and the match, shows each team's name
 * in two views, creates a RugbyScoreCard per side tagged with that team's id, collects each team's
 * member users, and then loads the score. The activity's dialog is dismissed first and again at
 * the end of each listener outcome.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.ui.util.UiHelper;

public class RugbyScoreLoadCallback implements ResponseListener {
    public final UpdateTT23D107RugbyScoreActivity activity;

    public RugbyScoreLoadCallback(UpdateTT23D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Dismissed before parsing, so the dialog is gone even when the status check fails.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                String statusDetailsValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                this.activity.tournaments = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray usersArray = data.getAsJsonArray("users");
                // Users are appended to the activity's list; nothing here clears it first.
                if (usersArray.size() > 0) {
                    for (JsonElement element : usersArray) {
                        this.activity.users.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                    }
                }
                // An absent or JSON-null tt23Matches leaves organizedMatches as the activity
                // already had it.
                if (data.has("tt23Matches")) {
                    JsonElement matchesElement = data.get("tt23Matches");
                    if (matchesElement == null) {
                        throw new NullPointerException();
                    } else if (!(matchesElement instanceof JsonNull)) {
                        this.activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }
                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement element : teamsArray) {
                        this.activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
                    }
                }
                // Without a tournament no match lookup runs, and the activity keeps only the
                // filled lists.
                if (this.activity.tournaments != null) {
                    // The updater is kept in matchResultSaver, the field RugbyScoreSubmitCallback
                    // later uses to save the result.
                    this.activity.matchResultSaver = new MatchResultUpdater(this.activity.context, this.activity.tournaments, this.activity.matchId, this.activity.organizedMatches, this.activity.users, this.activity.teams);
                    this.activity.matchResultSaver.findMatch(this.activity.poolNo, this.activity.formatType, true, new MatchSelectionListener() {
                        @Override
                        public void onUsersSelected(OrganizedMatches organizedMatches, Matches matches, int poolNo, User leftUser, User rightUser) {
                        }

                        @Override
                        public void onTeamsSelected(OrganizedMatches organizedMatches, Matches matches, int poolNo, Team leftTeam, Team rightTeam) {
                            activity.leftTeam = leftTeam;
                            activity.rightTeam = rightTeam;
                            activity.organizedMatches = organizedMatches;
                            // This is the match RugbyScoreSubmitCallback reads the winner id from,
                            // so it must be set before a submit reply arrives.
                            activity.match = matches;
                            UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                            // Each side's name goes to two views, one from the listener argument
                            // and one from the field just set; both hold the same team.
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            // A new score card per side, holding only the team id, replaces any
                            // earlier one; loadScore runs only after both exist.
                            activity.leftScoreCard = new RugbyScoreCard();
                            activity.leftScoreCard.setTeamId(leftTeam.getTeamId());
                            // Member users are found from the team's member contact numbers
                            // through the activity's lookup and appended to leftTeamUsers, which
                            // is not cleared here.
                            activity.leftTeamUsers.addAll(activity.findUsersByContactNos(leftTeam.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.rightScoreCard = new RugbyScoreCard();
                            activity.rightScoreCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.rightTeamUsers.addAll(activity.findUsersByContactNos(rightTeam.getTeamMembers()));
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onError(MatchException e) {
                            // An error leaves the teams, score cards and user lists unset.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
