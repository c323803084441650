/*
 * Handles the reply to a badminton score screen's load request. On a success status it fills the
 * activity's tournament, users, fixture and teams from the reply's "data" object with Gson, then
 * builds a FixtureResultHandler from them and starts the match for the activity's pool and pair.
 * The listener passed to startMatch copies the found pair, its two players or teams and the match
 * index back onto the activity, assigns both ids and redraws the scores. The loading dialog is
 * closed at the start of onSuccess, again in each listener outcome, and on failure.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;

import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.network.callbacks.ResponseListener;
import app.scoring.savers.FixtureResultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class BadmintonLoadCallback implements ResponseListener {

    /**
     * The screen this callback reads and writes; every result is delivered by setting its fields,
     * not by a return value.
     */
    public final DUpdateTT1D107BadmintonScoreActivity activity;

    public BadmintonLoadCallback(DUpdateTT1D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // The dialog closes before the status is read, so replies without statusDetails or with a
        // non-success status still end the loading state, and nothing else happens for them.
        activity.dialogHelper.dismiss();

        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            // Both parts must hold: code 200 with value "failed" is ignored, and the value check
            // ignores case, so "SUCCESS" passes.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject jsonObject = object.getAsJsonObject("data");

                activity.tournament = gson.fromJson(jsonObject.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray userArray = jsonObject.getAsJsonArray("users");

                if (userArray.size() > 0) {
                    // Each user is turned back into a JSON string and parsed into a User, then
                    // appended to activity.users; entries already there are kept, so the list
                    // grows by the array's length.
                    for (JsonElement userElement : userArray) {
                        String parameter = userElement.getAsJsonObject().toString();

                        User user = gson.fromJson(parameter, User.class);

                        activity.users.add(user);
                    }
                }

                // The fixture is optional: it is parsed only when the key exists and is not JSON
                // null, otherwise activity.fixture keeps its earlier value.
                if (jsonObject.has("fixture")) {
                    if (!(jsonObject.get("fixture") instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(jsonObject.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                JsonArray teamArray = jsonObject.getAsJsonArray("teams");

                if (teamArray.size() > 0) {
                    for (JsonElement teamElement : teamArray) {
                        String parameter = teamElement.getAsJsonObject().toString();

                        Team team = gson.fromJson(parameter, Team.class);

                        activity.teams.add(team);
                    }
                }


                // Without a tournament no handler is built and startMatch is never called. The
                // handler takes the lists and fixture filled above, so this block has to come
                // after the parsing.
                if (activity.tournament != null) {
                    activity.scoreSyncer = new FixtureResultHandler(activity.context,
                            activity.tournament, activity.matchId, activity.fixture, activity.users,
                            activity.teams);

                    activity.scoreSyncer.startMatch(activity.poolNo, activity.pairId,
                            new MatchUpdateListener() {
                                @Override
                                public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int indexOfMatches, User firstUser, User secondUser) {
                                    activity.firstUser = firstUser;
                                    activity.secondUser = secondUser;
                                    activity.fixture = fixture;
                                    activity.fixturePair4 = fixturePair;
                                    activity.fixturePair = fixturePair;
                                    activity.startIndex = indexOfMatches;

                                    activity.assignFirstId();
                                    activity.assignSecondId();

                                    activity.refreshScores();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int indexOfMatches, Team firstTeam, Team secondTeam) {
                                    activity.firstTeam = firstTeam;
                                    activity.firstTeam = firstTeam;
                                    activity.secondTeam = secondTeam;
                                    activity.fixture = fixture;
                                    activity.fixturePair4 = fixturePair;
                                    activity.fixturePair = fixturePair;
                                    activity.startIndex = indexOfMatches;

                                    activity.assignFirstId();
                                    activity.assignSecondId();

                                    activity.refreshScores();

                                    activity.dialogHelper.dismiss();
                                }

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
    public void onFailure(Throwable t) {
        // A failed load only closes the dialog; no field of the activity is touched.
        activity.dialogHelper.dismiss();
    }
}
