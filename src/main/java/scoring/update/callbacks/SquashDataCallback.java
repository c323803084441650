/*
 * Loads a squash fixture for score updating. It closes the progress dialog, checks the status
 * block, and uses Gson to read the tournament, users, fixture and teams into the activity. It then
 * builds a FixtureResultHandler and starts the match for the activity's pool number and pair id.
 * Either a user pair or a team pair is stored with the returned fixture, fixture pair and pending
 * count, the challenger and challenged ids are assigned, and the match score is loaded.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class SquashDataCallback implements ResponseListener {
    public final DUpdateTT1D107SquashScoreActivity activity;

    public SquashDataCallback(DUpdateTT1D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Dismissing first means the dialog closes for every reply, including ones whose status is
        // not success.
        activity.dialogHelper.dismiss();

        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray usersArray = data.getAsJsonArray("users");
                // Parsed users and teams are appended to the activity's existing lists without
                // clearing them, and both arrays are read without null checks.
                if (usersArray.size() > 0) {
                    for (JsonElement usrEl : usersArray) {
                        User tempUser = gson.fromJson(usrEl.getAsJsonObject().toString(), User.class);
                        activity.users.add(tempUser);
                    }
                }

                if (data.has("fixture")) {
                    // The JsonNull guard is required because getAsJsonObject casts the member. An
                    // absent or null fixture keeps the activity's previous value.
                    if (!(data.get("fixture") instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamEl : teamsArray) {
                        Team tempTeam = gson.fromJson(teamEl.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(tempTeam);
                    }
                }

                // A missing "tournament" key makes Gson return null, so the handler is not
                // created, fixtureResultHandler keeps its earlier value, and the match does not
                // start.
                if (activity.tournament != null) {
                    activity.fixtureResultHandler = new FixtureResultHandler(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.fixtureResultHandler.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int pendingCount, User user1, User user2) {
                            // Only user1 and user2 are set in this branch; team1 and team2 keep
                            // whatever values they already held.
                            activity.user1 = user1;
                            activity.user2 = user2;

                            activity.fixture = fixture;
                            activity.fixturePair11 = fixturePair;
                            // The pending count from the handler is kept in unusedCounter.
                            activity.unusedCounter = pendingCount;

                            // challenger ID
                            activity.assignChallengerId();
                            // challenged ID
                            activity.assignChallengedId();

                            // assignChallengerId and assignChallengedId run only after the pair,
                            // fixture and fixturePair11 are stored, and loadMatchScore runs after
                            // both, so this order must be kept.
                            activity.loadMatchScore();

                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int pendingCount, Team team1, Team team2) {
                            // The team branch mirrors the user branch: it sets team1 and team2 and
                            // leaves user1 and user2 unchanged.
                            activity.team1 = team1;
                            activity.team2 = team2;

                            activity.fixture = fixture;
                            activity.fixturePair11 = fixturePair;
                            activity.unusedCounter = pendingCount;

                            // challenger ID
                            activity.assignChallengerId();
                            // challenged ID
                            activity.assignChallengedId();

                            activity.loadMatchScore();

                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException e) {
                            // On a ResponseException nothing is stored and no score is loaded;
                            // only the dialog is closed.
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
