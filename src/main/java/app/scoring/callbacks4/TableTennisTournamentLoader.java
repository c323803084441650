/*
 * Handles the reply that loads a table tennis tournament match. It parses the tournament, users,
 * the optional tt23Matches and teams into the activity, then builds a MatchResultUpdater and asks
 * it to find the match for the activity's pool and format type. For either a user pair or a team
 * pair, the listener stores the pair, the match and the organized matches, sets the by and to
 * score card ids, loads the match score and closes the dialog. A failed lookup only closes the
 * dialog. Users and teams are appended to the activity's lists.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107TableTennisScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class TableTennisTournamentLoader implements ResponseListener {
    public final UpdateTT23D107TableTennisScoreActivity activity;

    public TableTennisTournamentLoader(UpdateTT23D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject tournament) {
        // The loading dialog closes on any reply; the match listener closes it again when the
        // lookup finishes.
        activity.dialogHelper.dismiss();
        if (tournament.has("statusDetails")) {
            int code = tournament.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = tournament.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only code 200 with the value "success" in any letter case goes on; any other status
            // leaves all activity fields unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataParams = tournament.getAsJsonObject("data");
                activity.tournament = gson.fromJson(dataParams.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray userArray = dataParams.getAsJsonArray("users");
                // Each user element is turned back into a string and parsed as a User. An empty
                // array adds nothing, and a missing users key gives null, which makes the size
                // call throw.
                if (userArray.size() > 0) {
                    for (JsonElement item : userArray) {
                        activity.users.add(gson.fromJson(item.getAsJsonObject().toString(), User.class));
                    }
                }
                // If tt23Matches is absent or JSON null, the activity keeps its earlier
                // organizedMatches, and that object is passed to the updater.
                if (dataParams.has("tt23Matches") && !dataParams.get("tt23Matches").isJsonNull()) {
                    activity.organizedMatches = gson.fromJson(dataParams.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                }
                JsonArray teamArray = dataParams.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement team : teamArray) {
                        activity.teams.add(gson.fromJson(team.getAsJsonObject().toString(), Team.class));
                    }
                }
                // When the tournament is missing, no updater is built, so the pair, the match and
                // the score stay unset.
                if (activity.tournament != null) {
                    activity.matchResultUpdater = new MatchResultUpdater(activity.context, activity.tournament,
                            activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    // The updater decides which listener branch runs. Each branch receives an
                    // OrganizedMatches object and stores it over the one parsed above.
                    activity.matchResultUpdater.findMatch(activity.poolNo, activity.formatType,
                            true, new MatchSelectionListener() {
                                @Override
                                public void onUserPairFound(OrganizedMatches organizedMatches, Matches matches, int pairIndex, User leftUser,
                                                            User rightUser) {
                                    activity.user1 = leftUser;
                                    activity.user2 = rightUser;
                                    activity.match = matches;
                                    activity.organizedMatches = organizedMatches;
                                    // Both score card ids are set after the pair and match fields
                                    // are assigned and before loadMatchScore is called.
                                    activity.setByScoreCardId();
                                    activity.setToScoreCardId();
                                    activity.loadMatchScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onTeamPairFound(OrganizedMatches organizedMatches, Matches matches, int pairIndex, Team leftTeam,
                                                            Team rightTeam) {
                                    // A team match fills team1 and team2 and leaves user1 and
                                    // user2 untouched; a user match does the reverse.
                                    activity.team1 = leftTeam;
                                    activity.team2 = rightTeam;
                                    activity.match = matches;
                                    activity.organizedMatches = organizedMatches;
                                    activity.setByScoreCardId();
                                    activity.setToScoreCardId();
                                    activity.loadMatchScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onFailure(MatchException exception) {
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
