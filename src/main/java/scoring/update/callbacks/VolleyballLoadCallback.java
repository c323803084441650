/*
 * Loads the data a volleyball scoring screen needs from a server reply and starts the match. On
 * success it uses Gson to turn the tournament, users, optional fixture and teams into the
 * activity's fields. It then builds a FixtureResultHandler from them and calls startMatch with the
 * activity's poolNo and pairId. The team-pair outcome stores both teams, the fixture, the pair and
 * the counter, binds team ids to the two cards and loads the scorecard. The other two listener
 * outcomes only dismiss the dialog.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class VolleyballLoadCallback implements ResponseListener {
    public final DUpdateTT1D107VolleyballScoreActivity activity;

    public VolleyballLoadCallback(DUpdateTT1D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The dialog is dismissed at once, before any parsing, and again in each listener outcome,
        // so it is closed whether or not a match starts.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                final JsonObject object = jsonObject.getAsJsonObject("data");
                // A missing or JSON-null "tournament" entry gives null here, which skips the
                // handler and match start below.
                activity.tournament = gson.fromJson(object.getAsJsonObject("tournament"), Tournaments.class);
                final JsonArray users = object.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement json : users) {
                        activity.users.add(gson.fromJson(json.getAsJsonObject().toString(), User.class));
                    }
                }
                // The fixture is optional: when absent or JSON null, activity.fixture keeps
                // whatever value it already had, and that value is what the handler receives.
                if (object.has("fixture")) {
                    JsonElement tt23Matches = object.get("fixture");
                    if (tt23Matches != null) {
                        boolean isJsonNull = tt23Matches instanceof JsonNull;
                        if (!isJsonNull) {
                            activity.fixture = gson.fromJson(object.getAsJsonObject("fixture").toString(), Fixture.class);
                        }
                    } else {
                        throw null;
                    }
                }

                // Teams, like users, are appended to the activity's existing lists rather than
                // replacing them.
                final JsonArray teams = object.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement json : teams) {
                        activity.teams.add(gson.fromJson(json.getAsJsonObject().toString(), Team.class));
                    }
                }

                if (activity.tournament != null) {
                    activity.imageContext = new FixtureResultHandler(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    // The listener can replace activity.fixture with the fixture that startMatch
                    // reports, so the fixture parsed above may not be the one used for scoring.
                    activity.imageContext.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int i, Team team, Team team2) {
                            activity.team1 = team;
                            activity.team2 = team2;
                            activity.fixture = fixture;
                            activity.fixturePair13 = fixturePair;
                            activity.counter = i;

                            activity.challengedByCard.setTeamId(team.getTeamId());

                            // The second team is optional; when it is null, the challenged-to card
                            // keeps its previous team id.
                            if (activity.team2 != null) {
                                activity.challengedToCard.setTeamId(activity.team2.getTeamId());
                            }

                            // The scorecard is loaded only after the teams, fixture, pair and
                            // counter have been stored on the activity.
                            activity.loadScoreCard();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException e) {
                            // An update error only closes the dialog: no teams are set and the
                            // scorecard is not loaded.
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int i, User user, User user2) {
                            // A user pairing is not handled on this screen; the dialog closes and
                            // the activity's team fields stay as they were.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }
}
