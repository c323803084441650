/*
 * Handles the reply that loads a carrom match. On success it decodes the tournament, users,
 * fixture and teams with Gson into the activity's fields. It then builds a FixtureEditor from them
 * and asks it for the next match at the activity's poolNo and pairId. The listener writes the
 * found user or team pair, the fixture, the pair and its table index back to the activity, then
 * sets up both score sides and loads the score. The progress helper is hidden on every path,
 * including failures and non-success replies.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class Tt1d107CarromResponseHandler implements ResponseListener {
    private final UpdateTT1D107CarromScoreActivity activity;

    public Tt1d107CarromResponseHandler(final UpdateTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // It is hidden first so that a missing statusDetails or a non-success status still clears
        // it; the listener callbacks hide it again once the editor answers.
        activity.dialogHelper.hide();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // Gson returns null for an absent tournament key, which leaves tournaments null
                // and skips the editor setup below.
                activity.tournaments = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray userArray = data.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement e : userArray) {
                        // Users and teams are appended to the activity's lists, which are not
                        // cleared here, so a second load adds the same entries again.
                        activity.users.add(gson.fromJson(e.getAsJsonObject().toString(), User.class));
                    }
                }
                if (data.has("fixture")) {
                    JsonElement fixtureObject = data.get("fixture");
                    // A JSON null fixture is skipped because getAsJsonObject would throw on it;
                    // the activity then keeps whatever fixture it already had.
                    if (!(fixtureObject instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement e2 : teamsArray) {
                        activity.teams.add(gson.fromJson(e2.getAsJsonObject().toString(), Team.class));
                    }
                }
                if (activity.tournaments != null) {
                    // Buddy tournaments are played by single players, the others by teams
                    activity.participantLabel = activity.tournaments.getTournamentMode().equals("buddy") ? "Players" : "Teams";
                    activity._headerLabel.setText(activity.participantLabel);
                    // The editor receives the fixture as decoded above, which can be null when the
                    // reply carried none and none was set before.
                    activity.fixtureEditor = new FixtureEditor(
                            activity.context,
                            activity.tournaments,
                            activity.matchId,
                            activity.fixture,
                            activity.users,
                            activity.teams
                    );
                    activity.fixtureEditor.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int matchTableIndex, User userToPlay, User opponent) {
                            // A user pair fills leftUser and rightUser, and a team pair fills
                            // leftTeam and rightTeam instead. Both cases replace fixture and pair
                            // with the editor's versions before the scores are set up.
                            activity.leftUser = userToPlay;
                            activity.rightUser = opponent;
                            activity.fixture = fixture;
                            activity.pair = fixturePair;
                            activity.listIndex = matchTableIndex;
                            // Both sides are set up only after the pair fields are in place, and
                            // loadScore runs after them.
                            activity.initLeftScore();
                            activity.initRightScore();
                            activity.loadScore();
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int i, Team teamToPlay, Team opponent) {
                            activity.leftTeam = teamToPlay;
                            activity.rightTeam = opponent;
                            activity.fixture = fixture;
                            activity.pair = fixturePair;
                            activity.listIndex = i;
                            activity.initLeftScore();
                            activity.initRightScore();
                            activity.loadScore();
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            // On this callback the activity keeps its previous pair and fixture,
                            // and no score is loaded.
                            activity.dialogHelper.hide();

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.hide();
    }
}
