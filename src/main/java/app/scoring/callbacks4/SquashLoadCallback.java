/*
 * Fills the squash scoring screen from a load reply. On a 200 "success" status it parses the
 * tournament, users, teams and organized matches from data. It then builds a MatchResultUpdater
 * from them and asks it to find the match for the activity's pool and format. The listener stores
 * whichever pair was found, teams or users, with the match, then sets the challenger ids and loads
 * the score.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107SquashScoreActivity;

import java.util.Iterator;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class SquashLoadCallback implements ResponseListener {

    private final UpdateTT23D107SquashScoreActivity activity;

    public SquashLoadCallback(UpdateTT23D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Hidden before parsing, so a non-success status or a missing statusDetails leaves no
        // dialog showing.
        activity.dialogHelper.hide();

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && message.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                JsonObject data = response.getAsJsonObject("data");
                // If the tournament parses to null, no match lookup runs further down.
                activity.tournament11 = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray usersArray = data.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    Iterator iterator = usersArray.iterator();
                    while (iterator.hasNext()) {
                        JsonElement u = (JsonElement) iterator.next();
                        // Each user entry is turned back into a string and parsed into a User,
                        // which is added to the activity's list.
                        activity.users.add(gson.fromJson(u.getAsJsonObject().toString(), User.class));
                    }
                }

                // "tt23Matches" may be present but null
                if(data.has("tt23Matches")) {
                    JsonElement resp = data.get("tt23Matches");
                    if(!resp.isJsonNull()) {
                        // When this is skipped, organizedMatches keeps whatever value the activity
                        // already held, and that value goes into the updater.
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }

                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    Iterator iterator = teamsArray.iterator();
                    while (iterator.hasNext()) {
                        JsonElement u = (JsonElement) iterator.next();
                        // Teams are parsed one by one like the users above and added to
                        // activity.teams.
                        activity.teams.add(gson.fromJson(u.getAsJsonObject().toString(), Team.class));
                    }
                }

                if (activity.tournament11 != null) {
                    // The updater receives the parsed tournament, users, teams and organized
                    // matches along with matchId, so all of them must be filled in before this
                    // line.
                    activity.scoreState = new MatchResultUpdater(activity.context, activity.tournament11, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    // findMatch is given poolNo, formatType and true; its listener reports either
                    // a pair of teams or a pair of users.
                    activity.scoreState.findMatch(activity.poolNo, activity.formatType, true, new MatchSelectionListener() {
                        @Override
                        public void onTeamsSelected(OrganizedMatches om, Matches m, int sc, Team t1, Team t2) {
                            activity.challengedByTeam = t1;
                            activity.challengedToTeam = t2;
                            activity.matches9 = m;
                            activity.organizedMatches = om;
                            // The id assignments run after the pair and the match are stored and
                            // before loadScore.
                            activity.assignChallengedById();
                            activity.assignChallengedToId();
                            activity.loadScore();
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onUsersSelected(OrganizedMatches om, Matches m, int sc, User u1, User u2) {
                            // Same steps as the team case, but the users are stored and the team
                            // fields are left unchanged.
                            activity.challengedByUser = u1;
                            activity.challengedToUser = u2;
                            activity.matches9 = m;
                            activity.organizedMatches = om;
                            activity.assignChallengedById();
                            activity.assignChallengedToId();
                            activity.loadScore();
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onError(MatchException me) {
                            // When no match is found, only the dialog is hidden; the participant
                            // and match fields are not changed.
                            activity.dialogHelper.hide();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed load only hides the dialog; no fields are filled in.
        activity.dialogHelper.hide();
    }
}
