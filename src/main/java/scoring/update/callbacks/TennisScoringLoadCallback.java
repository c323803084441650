/*
 * Handles the reply that opens a tennis scoring screen. It checks the status block, reads the
 * tournament, users, optional fixture and teams into the activity with Gson, and builds a
 * FixtureResultHandler to find the pair for the activity's pool and pair id. Whichever pair type
 * is reported, the callback stores it with the fixture pair and pool number, binds both sides,
 * sets the header to "Players" or "Teams" and loads the score. Users and teams are added to what
 * the activity already holds, without clearing.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;

public class TennisScoringLoadCallback implements ResponseListener {
    public final DUpdateTT1D107TennisScoreActivity activity;

    public TennisScoringLoadCallback(DUpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Closed before parsing, so the dialog goes away even if the status check fails or a later
        // step throws.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // The value is compared ignoring case, so "Success" with code 200 passes; any other
            // code or value leaves the activity untouched.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // A missing "tournament" key yields null, which skips the handler setup below.
                activity.tournaments = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray users = data.getAsJsonArray("users");
                // A missing "users" key makes getAsJsonArray return null and this call throw; an
                // empty array only skips the loop.
                if (users.size() > 0) {
                    for (JsonElement jsonElement : users) {
                        activity.users.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // The fixture is optional: a missing key or JSON null keeps the earlier
                // activity.fixture, and the handler is built with it.
                if (data.has("fixture")) {
                    JsonElement fixtures = data.get("fixture");

                    if (!(fixtures instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }

                }

                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement jsonElement : teams) {
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                    }

                }

                if (activity.tournaments != null) {
                    activity.resultHandler = new FixtureResultHandler(activity.context, activity.tournaments, activity.matchId, activity.fixture, activity.users, activity.teams);

                    // startMatch reports a user pair, a team pair or an exception, and each path
                    // dismisses the dialog again.
                    activity.resultHandler.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int poolId, User firstUser, User secondUser) {
                            activity.leftUser = firstUser;
                            activity.rightUser = secondUser;

                            activity.fixture = fixture;
                            activity.fixturePair23 = fixturePair;
                            // The int the handler passes as poolId is stored in tempScore.
                            activity.tempScore = poolId;
                            activity.bindLeftPlayer();
                            activity.bindRightPlayer();

                            // The header text is the only difference between the two paths apart
                            // from which competitor fields they fill.
                            activity._headerLabel.setText("Players");
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int poolId, Team firstTeam, Team secondTeam) {


                            // In a team match leftUser and rightUser are not touched, so values
                            // from an earlier reply stay in place while both bind methods run.
                            activity.leftTeam = firstTeam;
                            activity.rightTeam = secondTeam;
                            activity.fixture = fixture;
                            activity.fixturePair23 = fixturePair;
                            activity.tempScore = poolId;

                            activity._headerLabel.setText("Teams");
                            activity.bindLeftPlayer();
                            activity.bindRightPlayer();
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            activity.dialogHelper.dismiss();
                        }
                    });
                }

            }
        }
    }
}
