/*
 * Turns the server's reply for a kabaddi match load into activity state and finds the match to
 * score. On a 200 "success" reply the tournament, users, organized tt23 matches and teams are
 * parsed from the data object into the activity. A MatchResultUpdater is then built from them,
 * stored as scoreStatus and asked to find the match for the activity's pool and format. A found
 * team pair becomes the left and right teams, their names and score-card ids are shown and the
 * score is loaded; every other outcome just closes the progress dialog.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107KabaddiScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.ui.util.UiHelper;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class KabaddiUpdateCallback implements ResponseListener {
    public final UpdateTT23D107KabaddiScoreActivity activity;

    public KabaddiUpdateCallback(UpdateTT23D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The dialog closes on any reply, before the status is checked, and is dismissed again on
        // the team-pair and error paths.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {

            JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
            final String statusValue = statusDetails.get("value").getAsString();
            final int statusCode = statusDetails.get("code").getAsInt();

            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                JsonObject data = jsonObject.getAsJsonObject("data");

                // Later steps depend on this field: the updater is built only if the tournament
                // parses to a non-null value.
                activity.loadedTournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray usersJsonArray = data.getAsJsonArray("users");
                // Users are appended to activity.users without clearing it, so earlier entries
                // remain.
                if (usersJsonArray.size() > 0) {
                    for (JsonElement jsonElement : usersJsonArray) {
                        final User user = gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                }

                // When tt23Matches is missing or JSON null, organizedMatches keeps whatever it
                // already held.
                if (data.has("tt23Matches")) {
                    JsonElement jsonObjectMatch = data.get("tt23Matches");
                    if (jsonObjectMatch == null) {
                        throw null;
                    }
                    if (!(jsonObjectMatch instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }

                }

                // Teams are appended to activity.teams in the same way.
                JsonArray teamsJsonArray = data.getAsJsonArray("teams");
                if (teamsJsonArray.size() > 0) {
                    for (JsonElement jsonElement : teamsJsonArray) {
                        final Team team = gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }

                if (activity.loadedTournament != null) {
                    // Built only after all the parsing above, because it takes the lists and
                    // matches filled in there.
                    activity.scoreStatus = new MatchResultUpdater(
                            activity.context,
                            activity.loadedTournament,
                            activity.matchId,
                            activity.organizedMatches,
                            activity.users,
                            activity.teams);

                    activity.scoreStatus.findMatch(
                            activity.poolNo,
                            activity.formatType,
                            true,
                            new MatchSelectionListener() {

                                @Override
                                public void onUserPairFound(
                                        OrganizedMatches matchesOb,
                                        Matches match,
                                        int tempScore,
                                        User user1, User user2) {

                                }

                                @Override
                                public void onTeamPairFound(
                                        OrganizedMatches matchesOb,
                                        Matches match,
                                        int tempScore,
                                        Team t1, Team t2) {
                                    // Both teams must be non-null here, since a name and a team id
                                    // are read from each of them below.
                                    activity.leftTeam = t1;
                                    activity.rightTeam = t2;
                                    activity.loadedMatches = match;
                                    // The organized matches from the lookup replace those parsed
                                    // from the reply.
                                    activity.organizedMatches = matchesOb;

                                    UiHelper.showTeamName(t1, activity._teamNameLeft);
                                    activity.leftScoreCard.setTeamId(t1.getTeamId());
                                    UiHelper.showTeamName(t2, activity._teamNameRight);
                                    activity.rightScoreCard.setTeamId(t2.getTeamId());
                                    // The score loads after both cards have their team ids.
                                    activity.loadScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onError(MatchException e) {
                                    // A failed lookup only closes the dialog; the parsed
                                    // tournament, users and teams remain on the activity.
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
