/*
 * On a successful load reply, it parses the tournament, users, teams and, when present,
 * tt23Matches into the activity. It then creates a MatchResultUpdater over them and calls
 * processMatch with the activity's pool number and format type. The MatchSelectionListener stores
 * either a team pair or a user pair together with the chosen match. It then refreshes both score
 * card ids and loads the match through the activity's static loadTournamentMatch. Any reply other
 * than code 200 with "success" ends after the first dismissal, and a request failure only
 * dismisses.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;

/**
 * Response handler for the badminton load request. It fills the activity's tournament, users,
 * teams and organized matches, then hands the match at matchIndex to MatchResultUpdater.
 */
public class TT23BadmintonLoadCallback implements ResponseListener {
    public final DUpdateTT23D107BadmintonScoreActivity activity;

    public TT23BadmintonLoadCallback(DUpdateTT23D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {
        // Dismissed before the status check, so it closes whatever the response says.
        activity.dialogHelper.dismiss();
        if (jsonResponse.has("statusDetails")) {
            // If code or value is missing, get returns null and the chained getter throws.
            int _code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
            String _value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
            // Anything other than code 200 with "success" leaves the activity untouched, with no
            // message.
            if (_code == 200 && _value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject _data = jsonResponse.getAsJsonObject("data");
                // A missing "tournament" key gives null and stops the flow at the tournament
                // check, but "data" itself must be present.
                activity.tournament = gson.fromJson(_data.getAsJsonObject("tournament"), Tournaments.class);
                // "users" and "teams" are read without a presence check. Either key missing leaves
                // its array null, and size() then throws.
                JsonArray userArray = _data.getAsJsonArray("users");
                // Users and teams are appended to the activity lists, so a repeated load
                // duplicates entries.
                if (userArray.size() > 0) {
                    for (JsonElement _element : userArray) {
                        // Every element must be a JSON object, which is re-serialised and parsed
                        // with the same Gson instance.
                        User _user = gson.fromJson(_element.getAsJsonObject().toString(), User.class);
                        activity.users.add(_user);
                    }
                }
                JsonArray teamsArray = _data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement _element : teamsArray) {
                        Team _team = gson.fromJson(_element.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(_team);
                    }
                }
                // When "tt23Matches" is absent or null, organizedMatches keeps its earlier value,
                // which may be null when it is passed to the updater.
                if (_data.has("tt23Matches") && !(_data.get("tt23Matches") instanceof JsonNull)) {
                    activity.organizedMatches = gson.fromJson(_data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                }
                // With no tournament the updater is never created and dialogHelper is never
                // dismissed.
                if(activity.tournament!=null){
                    activity.matchResultUpdater=new MatchResultUpdater(activity.context,activity.tournament,activity.matchId,activity.organizedMatches,activity.users, activity.teams);
                    // Each of the three listener methods ends by dismissing dialogHelper, a second
                    // dismissal after the one at the start of onSuccess.
                    activity.matchResultUpdater.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onTeamSelected(OrganizedMatches organizedMatches, Matches currentMatch, int index, Team leftTeam, Team rightTeam) {
                            // In the team branch only byTeam and toTeam change, while byUser and
                            // toUser keep their earlier values.
                            activity.byTeam = leftTeam;
                            activity.toTeam = rightTeam;
                            activity.organizedMatches = organizedMatches;
                            activity.match = currentMatch;
                            // The views are refreshed only after currentMatch and organizedMatches
                            // are assigned, because they read those fields.
                            activity.updateByScoreCardId();
                            activity.updateToScoreCardId();
                            // loadTournamentMatch is static and takes the activity, so it works on
                            // the same fields assigned just above.
                            DUpdateTT23D107BadmintonScoreActivity.loadTournamentMatch(activity);
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserSelected(OrganizedMatches organizedMatches, Matches currentMatch, int index, User leftUser, User rightUser) {
                            // This branch mirrors the team branch but sets byUser and toUser,
                            // leaving byTeam and toTeam as they were.
                            activity.byUser = leftUser;
                            activity.toUser = rightUser;
                            activity.organizedMatches = organizedMatches;
                            activity.match = currentMatch;
                            activity.updateByScoreCardId();
                            activity.updateToScoreCardId();
                            DUpdateTT23D107BadmintonScoreActivity.loadTournamentMatch(activity);
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onError(MatchException e) {
                            // On a selection error no pair or match is stored, and the screen
                            // keeps its earlier state.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed request only closes the dialog, and nothing is parsed.
        activity.dialogHelper.dismiss();
    }
}
