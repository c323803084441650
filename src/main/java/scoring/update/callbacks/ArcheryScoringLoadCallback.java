/*
 * Handles the server reply that opens an archery scoring screen. It checks the status block, reads
 * the tournament, users, optional fixture and teams into the activity with Gson, then builds a
 * FixtureResultHandler from them to find the pair being scored. When the handler reports a user
 * pair or a team pair, the callback stores the competitors, fixture pair and pool number on the
 * activity, assigns both competitor ids and loads the scores. Users and teams are added to
 * whatever the activity already holds; nothing here clears them first.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;

public class ArcheryScoringLoadCallback implements ResponseListener {
    public final DUpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryScoringLoadCallback(DUpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only the progress dialog closes; the error is neither shown nor logged, and no activity
        // field changes.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Dismissed before any parsing, so the dialog is closed even when the status check fails
        // or a later step throws.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            // Both parts must match: code 200 with value "SUCCESS" passes because case is ignored,
            // while 200 with any other value leaves the activity untouched.
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // Gson returns null for a null element, so a missing "tournament" key leaves
                // tournaments3 null and skips the handler setup below.
                activity.tournaments3 = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray users = data.getAsJsonArray("users");
                // The size check only skips an empty loop; a missing "users" key makes
                // getAsJsonArray return null and the size call throw.
                if (users.size() > 0) {
                    for (JsonElement jsonElement : users) {
                        activity.users.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // The fixture is optional: a missing key or an explicit JSON null keeps the
                // earlier activity.fixture, and the handler is built with that value.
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

                // Without a tournament no handler is built, so no competitors are assigned and no
                // scores load.
                if (activity.tournaments3 != null) {
                    activity.scoringHelper = new FixtureResultHandler(activity.context, activity.tournaments3, activity.matchId, activity.fixture, activity.users, activity.teams);

                    // startMatch answers through one of three methods (a user pair, a team pair or
                    // an exception), and each of them dismisses the dialog again.
                    activity.scoringHelper.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int poolId, User firstUser, User secondUser) {
                            activity.user1 = firstUser;
                            activity.user2 = secondUser;

                            activity.fixture = fixture;
                            activity.fixturePair = fixturePair;
                            // The int the handler passes as poolId is stored in pointsAwarded.
                            activity.pointsAwarded = poolId;
                            // Competitor ids are assigned from the fields just set, and only after
                            // that is loadScores called with the activity.
                            activity.assignFirstCompetitorId();
                            activity.assignSecondCompetitorId();
                            DUpdateTT1D107ArcheryScoringActivity.loadScores(activity);
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int poolId, Team firstTeam, Team secondTeam) {


                            // In a team match user1 and user2 are not touched, so values from an
                            // earlier reply stay in place.
                            activity.team1 = firstTeam;
                            activity.team1 = firstTeam;
                            activity.team2 = secondTeam;
                            activity.fixture = fixture;
                            activity.fixturePair = fixturePair;
                            activity.pointsAwarded = poolId;
                            activity.assignFirstCompetitorId();
                            activity.assignSecondCompetitorId();
                            DUpdateTT1D107ArcheryScoringActivity.loadScores(activity);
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
