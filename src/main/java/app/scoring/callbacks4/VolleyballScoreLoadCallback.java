/*
 * Handles the reply that loads a volleyball match. On a 200 "success" status it parses the
 * tournament, users, organized tt23 matches and teams into the activity, builds a
 * MatchResultUpdater from them and asks it to find the match for the activity's pool and format.
 * When a team pair is found, the teams and match are stored, the score cards get the team ids and
 * the score is refreshed. The loading dialog is closed on each reply and on failure.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class VolleyballScoreLoadCallback implements ResponseListener{

    public final UpdateTT23D107VolleyballScoreActivity activity;

    public VolleyballScoreLoadCallback(UpdateTT23D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The dialog is closed first, so a reply with a missing or failed status still removes it.
        activity.dialogHelper.dismiss();
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Load tournament
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                // Load users
                JsonArray userData = data.getAsJsonArray("users");
                // Users, and teams below, are added to the activity's existing collections without
                // clearing them first.
                if(userData.size() > 0) {
                    for(JsonElement element: userData) {
                        activity.users.add(gson.fromJson(element.getAsJsonObject().toString(),
                                User.class));
                    }
                }

                // Load matches data
                if(data.has("tt23Matches")) {
                    // A missing or JSON-null tt23Matches leaves organizedMatches as it was before
                    // it is passed to the updater.
                    if(!data.get("tt23Matches").isJsonNull()) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(),
                                OrganizedMatches.class);
                    }
                }

                // Load teams data
                JsonArray teamData = data.getAsJsonArray("teams");
                if(teamData.size() > 0) {
                    for(JsonElement element: teamData) {
                        activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(),
                                Team.class));
                    }
                }

                // Load match details
                if(activity.tournament != null) {
                    // The updater is built only when a tournament was parsed; otherwise no match
                    // is searched for.
                    activity.controller = new MatchResultUpdater(activity.context, activity.tournament,
                            activity.matchId, activity.organizedMatches, activity.users, activity.teams);

                    activity.controller.findMatch(activity.poolNo, activity.formatType, true,
                            new MatchSelectionListener() {
                                @Override
                                public void onTeamPairFound(OrganizedMatches match, Matches match2,
                                                            int serialNo, Team team1, Team team2) {
                                    activity.team1 = team1;
                                    activity.team2 = team2;
                                    activity.match = match2;
                                    // The organized matches reported by the updater replace the
                                    // ones parsed from the reply.
                                    activity.organizedMatches = match;

                                    activity.byScoreCard.setTeamId(team1.getTeamId());
                                    // The second team can be null; in that case only the by card
                                    // gets a team id, and the to card keeps the id it had.
                                    if(activity.team2 != null)
                                        activity.toScoreCard.setTeamId(team2.getTeamId());

                                    // The score is refreshed only after the cards have been given
                                    // their team ids.
                                    activity.refreshScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onUserPairFound(OrganizedMatches match, Matches match2, int serialNo,
                                                            User user, User user2) {

                                }

                                // On an error the dialog closes, and the fields set from the reply
                                // stay as parsed.
                                @Override
                                public void onError(MatchException e) {
                                    activity.dialogHelper.dismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request only closes the dialog.
        activity.dialogHelper.dismiss();
    }
}
