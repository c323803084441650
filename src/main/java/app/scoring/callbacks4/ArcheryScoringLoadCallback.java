/*
 * Handles the server reply that loads an archery scoring screen. On a 200 "success" status it
 * parses the tournament, users, fixture and teams from the data object into fields of the given
 * activity. It then builds a FixtureEditor from those fields and asks it for the next match. The
 * editor answers through a MatchUpdateListener: its team or user callback fills the activity's
 * challenger, opponent and pair fields, assigns their ids and reloads the scores. The loading
 * dialog is closed on every reply and on failure.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ArcheryScoringLoadCallback implements ResponseListener{

    public final UpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryScoringLoadCallback(UpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The dialog is closed before any parsing, so it goes away even when the status is missing
        // or not successful and nothing else is loaded.
        activity.dialogHelper.dismiss();
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both the numeric code and the status text must match, and "success" is compared
            // ignoring case, so "SUCCESS" also passes.
            if(code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Load tournament
                activity.tournaments = gson.fromJson(data.getAsJsonObject("tournament"),
                        Tournaments.class);

                // Load users
                JsonArray userData = data.getAsJsonArray("users");
                if(userData.size() > 0) {
                    for(JsonElement element: userData) {
                        // Each user is added to the activity's existing collection, and nothing
                        // here clears it first, so the collection keeps whatever it held before
                        // this reply.
                        activity.users.add(gson.fromJson(element.getAsJsonObject().toString(),
                                User.class));
                    }
                }

                // Load matches data
                if(data.has("fixture")) {
                    // A missing or JSON-null fixture leaves activity.fixture as it was, and that
                    // value is passed on to the editor.
                    if(!data.get("fixture").isJsonNull()) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(),
                                Fixture.class);
                    }
                }

                // Load teams data
                JsonArray teamData = data.getAsJsonArray("teams");
                if(teamData.size() > 0) {
                    for(JsonElement element: teamData) {
                        activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(),
                                Team.class));
                    }
                }

                // Load match details
                if(activity.tournaments != null) {
                    // The editor is built only when a tournament was parsed and gets the
                    // collections just filled; with no tournament, nothing after this runs and no
                    // match is selected.
                    activity.scoreDialogHelper = new FixtureEditor(activity.context, activity.tournaments,
                            activity.matchId, activity.fixture, activity.users, activity.teams);

                    activity.scoreDialogHelper.startNextMatch(activity.poolNo, activity.pairId, true,
                            new MatchUpdateListener() {

                                @Override
                                public void onTeamPairFound(Fixture fixture, FixturePair pair, int lastScoreIndex,
                                                            Team team1, Team team2) {
                                    activity.challengerTeam = team1;
                                    activity.challengerTeam = team1;
                                    activity.opponentTeam = team2;

                                    activity.fixture = fixture;
                                    activity.fixturePair = pair;
                                    activity.selectedPair = pair;
                                    activity.lastScoreIndex = lastScoreIndex;
                                    // Ids are assigned only after the teams, fixture and pair are
                                    // stored on the activity, and the scores reload last, once all
                                    // of these are set.
                                    activity.assignChallengerId();
                                    activity.assignOpponentId();
                                    UpdateTT1D107ArcheryScoringActivity.reloadMatchScores(activity);

                                    activity.dialogHelper.dismiss();
                                }

                                // Same sequence as the team case, for a pairing of users; the team
                                // fields are left untouched here.
                                @Override
                                public void onUserPairFound(Fixture fixture, FixturePair pair, int lastScoreIndex, User user, User user1) {
                                    activity.challengerUser = user;
                                    activity.opponentUser = user1;

                                    activity.fixture = fixture;
                                    activity.fixturePair = pair;
                                    activity.selectedPair = pair;
                                    activity.lastScoreIndex = lastScoreIndex;
                                    activity.assignChallengerId();
                                    activity.assignOpponentId();
                                    UpdateTT1D107ArcheryScoringActivity.reloadMatchScores(activity);

                                    activity.dialogHelper.dismiss();
                                }

                                // An error from the editor only closes the dialog, and the data
                                // parsed from the reply stays on the activity.
                                @Override
                                public void onMatchUpdated(ResponseException e) {
                                    activity.dialogHelper.dismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request only closes the dialog and changes no activity field.
        activity.dialogHelper.dismiss();
    }
}
