/*
 * Turns the server's reply for a carrom score screen into the activity's tournament, users,
 * organized matches and teams, then asks a MatchResultUpdater to locate the match being scored.
 * The selection listener writes the chosen players or teams and the match back into the activity,
 * then sets up the left side, the right side and the score card, in that order. Nothing beyond the
 * first dismiss runs when the reply lacks statusDetails or is not code 200 with "success".
 */
package app.scoring.callbacks4;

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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class CarromScoreLoadCallback implements ResponseListener {
    public final UpdateTT23D107CarromScoreActivity activity;

    public CarromScoreLoadCallback(UpdateTT23D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The dialog is closed before any parsing, so it is already gone if the status check
        // fails.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusDetailsValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                this.activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray usersArray = data.getAsJsonArray("users");
                // Parsed users are appended to the activity's list; nothing here clears it first.
                if (usersArray.size() > 0) {
                    for (JsonElement element : usersArray) {
                        this.activity.users.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                    }

                }
                // The tt23Matches key is optional: when it is absent or JSON null,
                // organizedMatches keeps whatever value the activity already held.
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
                // Match lookup needs the tournament, so a reply without one stops once the lists
                // are filled.
                if (this.activity.tournament != null) {
                    // Any mode other than exactly "buddy" labels participants as Teams; for
                    // example "Buddy" gives Teams, because the comparison is case-sensitive.
                    activity.participantLabel = activity.tournament.getTournamentMode().equals("buddy") ? "Players" : "Teams";
                    activity._headerLabel.setText(activity.participantLabel);
                    // The updater receives the lists filled above, so the lookup sees this reply's
                    // users and teams along with any already held.
                    activity.matchResultUpdater = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    // Which listener method fires, players or teams, is decided inside the updater
                    // from the pool number, format type and flag passed here.
                    activity.matchResultUpdater.findMatch(activity.poolNo, activity.formatType, true, new MatchSelectionListener() {
                        @Override
                        public void onUsersSelected(OrganizedMatches organizedMatches, Matches matches, int poolNo, User leftUser, User rightUser) {
                            activity.leftPlayer = leftUser;
                            activity.rightPlayer = rightUser;
                            activity.matches = matches;
                            activity.organizedMatches = organizedMatches;
                            // Both sides are set up before loadScoreCard runs, so the score card
                            // loads once the left and right players are in place.
                            activity.setupLeftSide();
                            activity.setupRightSide();
                            activity.loadScoreCard();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamsSelected(OrganizedMatches organizedMatches, Matches matches, int poolNo, Team leftTeam, Team rightTeam) {
                            // Same order as the players branch, with teams in place of users.
                            activity.leftTeam = leftTeam;
                            activity.rightTeam = rightTeam;
                            activity.matches = matches;
                            activity.organizedMatches = organizedMatches;
                            activity.setupLeftSide();
                            activity.setupRightSide();
                            activity.loadScoreCard();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onError(MatchException e) {
                            // A lookup error leaves the sides and the score card untouched.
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
