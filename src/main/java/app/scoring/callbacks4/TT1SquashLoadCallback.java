/*
 * Parses a squash load response into the activity's shared state: tournamentData, users, fixture
 * and teams. It then builds a FixtureEditor from that state and calls startNextMatch, whose
 * listener answers with a user pair or a team pair. Either answer stores the pair, fixture, match
 * and counter on the activity, applies the home and away ids, loads the tournament score and
 * closes the dialog. Users and teams are appended, so a repeated load adds duplicates unless the
 * lists are cleared first. An editor error or a failed request only closes the dialog.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107SquashScoreActivity;

import java.net.HttpURLConnection;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Loads the tournament, users, fixture and teams for a squash match, then starts the next match
 * and binds its players.
 */
public class TT1SquashLoadCallback implements ResponseListener {
    public final UpdateTT1D107SquashScoreActivity activity;

    public TT1SquashLoadCallback(UpdateTT1D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request closes the loading dialog and leaves all activity state untouched.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Dismissed first, so the loading dialog closes even when the status check fails.
        activity.dialogHelper.dismiss();

        if (jsonObject.has("statusDetails")) {

            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == HttpURLConnection.HTTP_OK &&
                    value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();

                // A success reply must carry a data object, since the tournament and array lookups
                // below read from it.
                JsonObject data = jsonObject.getAsJsonObject("data");

                // A missing tournament key makes getAsJsonObject return null, and Gson then parses
                // null to null, which skips building the FixtureEditor below.
                activity.tournamentData = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray users = data.getAsJsonArray("users");
                // The users and teams arrays must be present; a missing key yields null and fails
                // on size().
                if (users.size() > 0) {
                    for (JsonElement jsonElement : users) {
                        // Each element is re-serialised to text and parsed as a User before being
                        // appended to activity.users.
                        activity.users.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // A missing or JSON-null fixture keeps the previous value of activity.fixture.
                if (data.has("fixture")) {
                    JsonElement fixtureElement = data.get("fixture");
                    if (!(fixtureElement instanceof JsonNull)) {
                        // getAsJsonObject casts the element, so a fixture value that is neither
                        // JSON null nor an object fails here.
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(),
                                Fixture.class);
                    }
                }


                JsonArray team = data.getAsJsonArray("teams");
                if (team.size() > 0) {
                    for (JsonElement jsonElement : team) {
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                    }
                }


                // Without a tournament no match is started and nothing is bound.
                if (activity.tournamentData != null) {

                    // The editor gets the lists filled above, so it is built after they are
                    // parsed; activity.fixture may still hold its value from before this load if
                    // the reply had none.
                    activity.scoreSheet = new FixtureEditor(
                            activity.context, activity.tournamentData, activity.matchId,
                            activity.fixture,
                            activity.users,
                            activity.teams);

                    // poolNo and pairId pick the match to start, and the editor reports back
                    // through the listener below.
                    activity.scoreSheet.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair match, int tempCounter, User score, User away) {

                            // Singles set only the home and away users; the team fields keep their
                            // old values.
                            activity.homeUser = score;
                            activity.awayUser = away;
                            activity.fixture = fixture;
                            // The fixture and pair passed back replace the activity's copies,
                            // including any fixture parsed above.
                            activity.fixturePair21 = match;
                            // tempCounter comes from the editor and is stored unchanged for the
                            // activity to use.
                            activity.tempCounter = tempCounter;


                            // The fixture and players are bound before the score loads, and the
                            // dialog closes last.
                            activity.applyHomeId();
                            activity.applyAwayId();
                            activity.loadTournamentScore();
                            activity.dialogHelper.dismiss();


                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair match, int tempCounter, Team score, Team away) {

                            // Team matches set only the home and away teams; the user fields keep
                            // their old values.
                            activity.homeTeam = score;
                            activity.awayTeam = away;
                            activity.fixture = fixture;
                            activity.fixturePair21 = match;
                            activity.tempCounter = tempCounter;


                            // Same order as the singles path: ids first, then the score load, then
                            // the dialog closes.
                            activity.applyHomeId();
                            activity.applyAwayId();
                            activity.loadTournamentScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException e) {

                            // The error is neither shown nor stored; only the dialog closes, and
                            // no ids or score are applied.
                            activity.dialogHelper.dismiss();

                        }
                    });

                }


            }
        }
    }
}
