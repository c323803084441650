/*
 * Turns the badminton tournament-load reply into the activity's model state, then opens the next
 * match. On a success status it parses the tournament, users, optional fixture and teams from data
 * into activity fields. It builds a FixtureEditor from those fields and asks it for the match at
 * the activity's poolNo and pairId. The MatchUpdateListener copies the found pair, round and
 * fixture back onto the activity, assigns the two challenger ids and reloads the match. The
 * progress dialog is hidden when the reply arrives and again in each listener branch.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class BadmintonTournamentCallback implements ResponseListener {

    public final UpdateTT1D107BadmintonScoreActivity activity;

    public BadmintonTournamentCallback(UpdateTT1D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The dialog is hidden before any parsing, so a reply without statusDetails or with an
        // error status still clears it.
        activity.dialogHelper.hide();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject responseData = response.getAsJsonObject("data");
                activity.tournament = gson.fromJson(responseData.getAsJsonObject("tournament"), Tournaments.class);
                // users and teams must be present in data, because getAsJsonArray returns null for
                // a missing key and size() would then throw. Parsed entries are appended to the
                // activity's existing lists, so anything already there stays.
                JsonArray usersArray = responseData.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement element : usersArray) {
                        activity.users.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                    }
                }
                if (responseData.has("fixture")) {
                    JsonElement matches = responseData.get("fixture");
                    // A JSON null fixture is skipped because getAsJsonObject cannot convert it;
                    // activity.fixture then keeps whatever value it had.
                    if (!matches.isJsonNull()) {
                        activity.fixture = gson.fromJson(responseData.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                JsonArray teamsArray = responseData.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement element : teamsArray) {
                        activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
                    }
                }
                // The editor is built only after all four fields are filled, since its constructor
                // takes them. If no tournament was parsed, no match is started.
                if (activity.tournament != null) {
                    activity.presenter = new FixtureEditor(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    // FixtureEditor decides which listener branch fires. Each branch fills the
                    // same fixture, fixturePair16 and counter fields.
                    activity.presenter.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int currentRound, User user1, User user2) {
                            activity.challengedByUser = user1;
                            activity.challengedToUser = user2;
                            activity.fixture = fixture;
                            activity.fixturePair16 = fixturePair;
                            activity.counter = currentRound;
                            // Runs after both users, the fixture and the pair are stored and
                            // before reloadMatch; the team branch below keeps the same order.
                            activity.assignChallengedById();
                            activity.assignChallengedToId();
                            UpdateTT1D107BadmintonScoreActivity.reloadMatch(activity);
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int currentRound, Team team1, Team team2) {
                            activity.challengedByTeam = team1;
                            activity.challengedByTeam = team1;
                            activity.challengedToTeam = team2;
                            activity.fixture = fixture;
                            activity.fixturePair16 = fixturePair;
                            activity.counter = currentRound;
                            activity.assignChallengedById();
                            activity.assignChallengedToId();
                            UpdateTT1D107BadmintonScoreActivity.reloadMatch(activity);
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException ex) {
                            // An update failure only closes the dialog. The tournament, users,
                            // teams and fixture parsed above stay on the activity.
                            activity.dialogHelper.hide();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A failed request leaves tournament, users, teams and fixture untouched.
        activity.dialogHelper.hide();
    }
}
