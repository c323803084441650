/*
 * Loads a cricket tournament match into UpdateTT23D107CricketScoreActivity from a server reply.
 * onSuccess copies the tournament, users, optional tt23Matches and teams from the data node onto
 * the activity. It then builds a MatchResultUpdater from them, stores it as teamSelector and calls
 * findMatch with the activity's pool number and format type. When a team pair is chosen, the
 * listener records both teams and the match, fills each side's card and user list, and calls
 * loadScorecard last. CricketScoreSaveCallback later calls updateMatchResult on this same
 * teamSelector.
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class CricketTournamentLoadCallback implements ResponseListener {

    public final UpdateTT23D107CricketScoreActivity activity;
    public CricketTournamentLoadCallback(UpdateTT23D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.hide();
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Hidden as soon as a reply arrives, before any parsing.
        activity.dialogHelper.hide();

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject dataNode = response.getAsJsonObject("data");

                // A missing tournament key gives null, which skips the match lookup below.
                activity.tournaments = gson.fromJson(dataNode.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray jsonUsers = dataNode.getAsJsonArray("users");
                // Parsed users are appended to whatever activity.users already holds; an empty
                // array adds nothing.
                if (jsonUsers.size() > 0) {
                    for (JsonElement jsonElement : jsonUsers) {
                        activity.users.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // tt23Matches may be absent or JSON null, leaving organizedMatches unchanged.
                // MatchResultUpdater then receives that earlier value.
                if (dataNode.has("tt23Matches")) {
                    JsonElement tt23MatchesNode = dataNode.get("tt23Matches");
                    if (!tt23MatchesNode.isJsonNull()) {
                        activity.organizedMatches = gson.fromJson(dataNode.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }

                JsonArray jsonTeams = dataNode.getAsJsonArray("teams");
                if (jsonTeams.size() > 0) {
                    for (JsonElement jsonElement : jsonTeams) {
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                    }

                }

                // The updater needs the parsed tournament, so nothing is selected when it failed
                // to parse.
                if (this.activity.tournaments != null) {
                    this.activity.teamSelector = new MatchResultUpdater(this.activity.context, this.activity.tournaments, this.activity.matchId, this.activity.organizedMatches, this.activity.users, this.activity.teams);
                    this.activity.teamSelector.findMatch(this.activity.poolNo, this.activity.formatType, true, new MatchSelectionListener() {
                        @Override
                        public void onTeamPairSelected(OrganizedMatches organizedMatches, Matches match, int matchIndex, Team teamA, Team teamB) {
                            // Teams, match and organizedMatches are written before loadScorecard
                            // so that call sees them. Each team's members are resolved through
                            // getUsersByContact and appended to that side's user list. teamA is
                            // dereferenced directly, while a null teamB leaves challengedCard and
                            // teamBUsers untouched.
                            activity.firstTeam = teamA;
                            activity.secondTeam = teamB;
                            activity.match = match;
                            activity.organizedMatches = organizedMatches;
                            activity.challengerCard.setTeamId(activity.firstTeam.getTeamId());
                            activity.teamAUsers.addAll(activity.getUsersByContact(activity.firstTeam.getTeamMembers()));

                            if (activity.secondTeam != null) {
                                activity.challengedCard.setTeamId(activity.secondTeam.getTeamId());
                                activity.teamBUsers.addAll(activity.getUsersByContact(activity.secondTeam.getTeamMembers()));
                            }

                            activity.loadScorecard();
                            CricketTournamentLoadCallback.this.activity.dialogHelper.hide();
                        }

                        @Override
                        public void onUserPairSelected(OrganizedMatches organizedMatches, Matches match, int matchIndex, User userA, User userB) {
                        }

                        @Override
                        public void onSelectionError(MatchException exception) {
                            // A selection error only hides the indicator; the parsed state stays
                            // on the activity.
                            CricketTournamentLoadCallback.this.activity.dialogHelper.hide();
                        }
                    });
                }

            }
        }
    }
}
