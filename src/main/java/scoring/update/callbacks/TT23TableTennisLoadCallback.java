/*
 * Handles the table tennis load reply. On code 200 with "success", it fills the activity's
 * tournament, users, organized matches and teams from "data", stores a new MatchResultUpdater in
 * activity.settings, and calls processMatch with the pool number and format type. The listener
 * stores the home and away team or user as the by and to sides, with the chosen match in matches5,
 * then syncs both card ids and loads the score. dialogHelper is dismissed when the reply arrives
 * and again when selection ends.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Loads the tournament, users, teams and organized matches for a table tennis match. It then picks
 * the pair of teams or users to score.
 */
public class TT23TableTennisLoadCallback implements ResponseListener {
    public final DUpdateTT23D107TableTennisScoreActivity activity;

    public TT23TableTennisLoadCallback(DUpdateTT23D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // The presenter is triggered before the status is checked, so it runs for every reply that
        // reaches onSuccess.
        activity.dialogHelper.dismiss();
        if (object.has("statusDetails")) {
            // Both statusDetails.code and statusDetails.value must exist, or the chained getter
            // throws.
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = object.getAsJsonObject("data");
                // A missing "tournament" key gives null and skips creating the updater, but "data"
                // itself must be present.
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                // "users" and "teams" have no presence check, so a missing key leaves the array
                // null and size() throws.
                JsonArray array = data.getAsJsonArray("users");
                // Users and teams are appended to the activity's lists and never cleared here, so
                // a repeated load adds duplicates.
                if (array.size() > 0) {
                    for (JsonElement element : array) {
                        User user = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                }
                // tt23Matches may be absent or JSON null. In either case organizedMatches keeps
                // whatever value it had before.
                if(data.has("tt23Matches")){
                    // isJsonNull is checked first, because getAsJsonObject on a JSON null would
                    // fail the cast to JsonObject.
                    if(!data.get("tt23Matches").isJsonNull()){
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }
                JsonArray array1 = data.getAsJsonArray("teams");
                if (array1.size() > 0) {
                    for (JsonElement element : array1) {
                        Team team = gson.fromJson(element.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }

                // MatchResultUpdater is built from the lists filled above, so they must be
                // populated before this call.
                if (activity.tournament != null) {
                    // Each successful load replaces any earlier updater held in settings.
                    activity.settings = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    activity.settings.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onTeamPairFound(OrganizedMatches organizedMatches, Matches match, int type, Team home, Team away) {
                            // Set the match and pair before syncing card ids and loading the
                            // score, since those calls may read them.
                            activity.byTeam = home;
                            activity.toTeam = away;
                            activity.matches5 = match;
                            activity.organizedMatches = organizedMatches;
                            activity.syncByCardId();
                            activity.syncToCardId();
                            activity.loadMatchScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairFound(OrganizedMatches organizedMatches, Matches match, int type, User home, User away) {
                            // This branch sets byUser and toUser, leaving byTeam and toTeam
                            // unchanged, and type is not used in either branch.
                            activity.byUser = home;
                            activity.toUser = away;
                            activity.matches5 = match;
                            activity.organizedMatches = organizedMatches;
                            activity.syncByCardId();
                            activity.syncToCardId();
                            activity.loadMatchScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onSelectionError(MatchException exception) {
                            // A selection error closes the dialog and stores no pair or match.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * A transport failure shows the match presenter instead of the score presenter used for
     * selection errors.
     */
    @Override
    public void onFailure(Throwable throwable) {
        // A failed request only closes the dialog and changes nothing parsed earlier.
        activity.dialogHelper.dismiss();
    }
}
