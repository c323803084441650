/*
 * Loads the data a tournament cricket match needs before scoring starts. From a 200 "success"
 * response it parses the tournament, users, teams and optional organized matches into the
 * activity. With those it builds a MatchResultUpdater, which picks the two teams for this match
 * through a listener. The listener fills both teams, the match, the side cards' team ids and each
 * team's users, then loads the score card. The updater stays on the activity, where the save
 * handler later reuses it.
 */
package scoring.update.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TT23CricketLoadHandler implements ResponseListener {
    public final DUpdateTT23D107CricketScoreActivity activity;

    public TT23CricketLoadHandler(final DUpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        // The progress dialog is dismissed as soon as any response arrives, whatever its status.
        // The later dismiss calls repeat this.
        activity.dialogHelper.dismiss();
        if (json.has("statusDetails")) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject dataObject = json.getAsJsonObject("data");
                JsonArray usersArray;
                JsonArray teamsArray;

                activity.tournament = gson.fromJson(dataObject.getAsJsonObject("tournament"), Tournaments.class);

                if (activity.tournament != null) {
                    Log.e("getTeSize()", activity.tournament.getTeamSize() + "  mmmm");

                    // In Gully Cricket an innings is all out one wicket before the team size. For
                    // example, a team size of 6 gives maxWickets 5. Other sports keep the
                    // activity's existing maxWickets.
                    if (activity.tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                        activity.maxWickets = activity.tournament.getTeamSize() - 1;
                    }
                }

                usersArray = dataObject.getAsJsonArray("users");
                // Each user is appended to whatever allUsers already holds; the list is not
                // cleared first.
                if (usersArray.size() > 0) {
                    for (JsonElement jsonElement : usersArray)
                        activity.allUsers.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                }

                // tt23Matches is optional. When it is absent or null, organizedMatches keeps its
                // previous value, and that value goes to the updater.
                if (dataObject.has("tt23Matches") && !dataObject.get("tt23Matches").isJsonNull()) {
                    activity.organizedMatches = gson.fromJson(dataObject.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                }

                teamsArray = dataObject.getAsJsonArray("teams");
                // Teams are appended to the activity's existing list in the same way as users.
                if (teamsArray.size() > 0) {
                    for (JsonElement jsonElement : teamsArray)
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                }

                if (activity.tournament != null) {

                    // The updater is built only after users, teams and matches are parsed, because
                    // it receives all of them.
                    activity.matchResultUpdater = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId,
                            activity.organizedMatches, activity.allUsers, activity.teams);

                    activity.matchResultUpdater.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onTeamsSelected(OrganizedMatches organizedMatches, Matches match, int teamSize, Team team1, Team team2) {
                            activity.team1 = team1;
                            activity.team2 = team2;
                            activity.match = match;
                            activity.organizedMatches = organizedMatches;
                            // team1 is used without a null check. team2 may be null, and then
                            // toCard and team2Users are left untouched.
                            activity.byCard.setTeamId(team1.getTeamId());
                            activity.team1Users.addAll(activity.getUsersByContacts(activity.team1.getTeamMembers()));
                            if (activity.team2 != null) {
                                activity.toCard.setTeamId(activity.team2.getTeamId());
                                activity.team2Users.addAll(activity.getUsersByContacts(activity.team2.getTeamMembers()));
                            }

                            // The score card is loaded only after both sides' ids and members are
                            // set.
                            activity.loadScoreCard();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUsersSelected(OrganizedMatches organizedMatches, Matches match, int teamSize, User users, User user2) {

                        }

                        @Override
                        public void onError(MatchException e) {
                            // A match-selection error only closes the dialog; the score card is
                            // not loaded.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
