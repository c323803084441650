/*
 * Loads a baseball match for score updating. It closes the progress dialog, checks the reply's
 * status block, and uses Gson to read the tournament, users, organized matches and teams into the
 * activity's fields. It then builds a MatchResultUpdater from those fields and asks it to process
 * the match for the activity's pool number and format type. When a team pair is selected, the
 * pair, match and organized matches are written back to the activity, the score card team ids are
 * set, and the score card is loaded.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BaseballActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class BaseballDataCallback implements ResponseListener {
    public final DUpdateTT23D107BaseballActivity activity;

    public BaseballDataCallback(DUpdateTT23D107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The dialog is closed before the status is checked, so it goes away for every reply that
        // reaches this method, whether it succeeds or not.
        activity.dialogHelper.dismiss();

        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Both conditions must hold, and the value test ignores case. Code 200 with "SUCCESS"
            // passes; code 201, or the value "failed", skips all parsing and leaves the activity
            // unchanged.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // If the data has no "tournament" key, getAsJsonObject yields null and Gson
                // returns null for it, so the tournament check below skips match processing.
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                // Users are appended to the activity's list, which is not cleared here, and the
                // "users" array's size is read without a null check.
                JsonArray usersArray = data.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement usrEl : usersArray) {
                        User temp = gson.fromJson(usrEl.getAsJsonObject().toString(), User.class);
                        activity.users.add(temp);
                    }
                }

                if (data.has("tt23Matches")) {
                    // The JsonNull check is needed because getAsJsonObject casts the member and
                    // would throw on a JSON null. When the key is absent or null, organizedMatches
                    // keeps its earlier value.
                    if (!(data.get("tt23Matches") instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }

                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamEl : teamsArray) {
                        Team temp = gson.fromJson(teamEl.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(temp);
                    }
                }

                if (activity.tournament != null) {
                    // The updater takes the lists filled above, so it must be built after all of
                    // the parsing.
                    activity.presenter = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    activity.presenter.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onUserPairSelected(OrganizedMatches organizedMatches, Matches existingMatches, int pendingCount, User user1, User user2) {

                        }

                        @Override
                        public void onTeamPairSelected(OrganizedMatches organizedMatches, Matches existingMatches, int pendingCount, Team team1, Team team2) {
                            activity.byTeam = team1;
                            activity.toTeam = team2;

                            activity.byTeam = team1;
                            activity.toTeam = team2;
                            activity.match = existingMatches;
                            activity.organizedMatches = organizedMatches;

                            // team1 is dereferenced without a check, so it must be non-null. A
                            // null second team leaves toScoreCard's team id as it was, and
                            // loadScoreCard runs only after both ids and the match are stored.
                            activity.byScoreCard.setTeamId(team1.getTeamId());
                            if (activity.toTeam != null) {
                                activity.toScoreCard.setTeamId(activity.toTeam.getTeamId());
                            }

                            activity.loadScoreCard();

                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onSelectionFailed(MatchException e) {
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
