/*
 * Loads basketball tournament data into the scoring activity and prepares the two team scorecards.
 * On a success status it parses the tournament, users, tt23Matches and teams. It then builds a
 * MatchResultUpdater from those activity fields and asks it to find the match for the activity's
 * poolNo and formatType. When a team pairing is selected, the listener stores both teams and the
 * match and shows the team names. It creates one BasketballScoreCard per side tagged with that
 * team's id, fills each side's player list from the team members, and loads the scorecards.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.ui.util.UiHelper;

public class BasketballTournamentCallback implements ResponseListener {

    public final UpdateTT23D107BasketballScoreActivity activity;

    public BasketballTournamentCallback(UpdateTT23D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Hiding first means every reply clears the progress dialog, including replies with no
        // statusDetails.
        activity.dialogHelper.hide();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject responseData = response.getAsJsonObject("data");
                activity.tournament = gson.fromJson(responseData.getAsJsonObject("tournament"), Tournaments.class);
                // users and teams must exist in data, since a missing key gives a null array.
                // Parsed users go into allUsers, appended after any entries already there.
                JsonArray usersArray = responseData.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement element : usersArray) {
                        activity.allUsers.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                    }
                }
                if (responseData.has("tt23Matches")) {
                    JsonElement matches = responseData.get("tt23Matches");
                    // A JSON null tt23Matches leaves organizedMatches as it was; only an object is
                    // parsed.
                    if (!matches.isJsonNull()) {
                        activity.organizedMatches = gson.fromJson(responseData.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }

                JsonArray teamsArray = responseData.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement element : teamsArray) {
                        activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
                    }
                }
                if (activity.tournament != null) {
                    // The updater is built only when a tournament was parsed, and only after
                    // allUsers, teams and organizedMatches are filled, since it receives them at
                    // construction.
                    activity.matchResultUpdater = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.allUsers, activity.teams);
                    activity.matchResultUpdater.findMatch(activity.poolNo, activity.formatType, true, new MatchSelectionListener() {
                        @Override
                        public void onTeamSelected(OrganizedMatches matches, Matches organizedMatch, int challengeNo, Team team1, Team team2) {
                            activity.leftTeam = team1;
                            activity.rightTeam = team2;
                            activity.currentMatch = organizedMatch;
                            // The matches object handed back by the updater replaces the one
                            // parsed from the reply, and BasketballMatchSaveCallback later passes
                            // this field to updateMatchResult.
                            activity.organizedMatches = matches;
                            UiHelper.showTeamName(activity.leftTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            // Each selection creates a fresh scorecard, tagged with its side's
                            // team id before loadScoreCards runs.
                            activity.leftScoreCard = new BasketballScoreCard();
                            activity.leftScoreCard.setTeamId(activity.leftTeam.getTeamId());
                            // filterUsers is given the team's member list and its result is
                            // appended to leftUsers; the right side below is filled the same way.
                            activity.leftUsers.addAll(activity.filterUsers(activity.leftTeam.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.rightScoreCard = new BasketballScoreCard();
                            activity.rightScoreCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.rightUsers.addAll(activity.filterUsers(activity.rightTeam.getTeamMembers()));
                            // Runs only after both sides have their teams, scorecards and users
                            // set.
                            activity.loadScoreCards();
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onUserSelected(OrganizedMatches organizedMatches, Matches organizedMatch, int challengeNo, User user1, User user2) {

                        }

                        @Override
                        public void onSelectionFailed(MatchException ex) {
                            // A failed selection does not assign leftTeam, rightTeam or the
                            // scorecards.
                            activity.dialogHelper.hide();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.dialogHelper.hide();
    }
}
