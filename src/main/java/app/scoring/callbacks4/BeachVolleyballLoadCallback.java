/*
 * Turns the server's tournament load reply into state on UpdateTT1D107BeachVolleyballScoreActivity
 * and then starts the match lookup. onSuccess parses the tournament, users, optional fixture and
 * teams from the data node into the activity's fields. It then builds a FixtureEditor from them
 * and calls startNextMatch with the activity's pool number and pair id. The team-pair listener
 * writes the found teams, fixture and index back onto the activity before loadMatchResult runs.
 * The progress indicator is hidden as soon as any reply arrives, and again by each listener
 * method.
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class BeachVolleyballLoadCallback implements ResponseListener {
    public final UpdateTT1D107BeachVolleyballScoreActivity activity;
    public BeachVolleyballLoadCallback(UpdateTT1D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        this.activity.dialogHelper.hide();
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Hidden before the status is read, so the indicator goes away even for a non-success
        // status or a reply without statusDetails.
        this.activity.dialogHelper.hide();

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject dataNode = response.getAsJsonObject("data");

                // When the tournament key is absent, getAsJsonObject gives null and Gson returns
                // null for it, which skips the editor setup below.
                activity.selectedTournament = gson.fromJson(dataNode.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray jsonUsers = dataNode.getAsJsonArray("users");
                // Parsed users are appended to whatever activity.users already holds; an empty
                // array adds nothing.
                if (jsonUsers.size() > 0) {
                    for (JsonElement jsonElement : jsonUsers) {
                        activity.users.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // The fixture key may be missing or JSON null; in either case activity.fixture
                // keeps its earlier value and is passed to FixtureEditor as it stands.
                if (dataNode.has("fixture")) {
                    JsonElement fixtureNode = dataNode.get("fixture");
                    if (!fixtureNode.isJsonNull()) {
                        activity.fixture = gson.fromJson(dataNode.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                JsonArray jsonTeams = dataNode.getAsJsonArray("teams");
                if (jsonTeams.size() > 0) {
                    for (JsonElement jsonElement : jsonTeams) {
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                    }

                }

                // FixtureEditor is given the tournament, match id, fixture, users and teams
                // gathered above, so it is only built once they are all parsed.
                if (this.activity.selectedTournament != null) {
                    this.activity.fixtureEditor = new FixtureEditor(this.activity.context, this.activity.selectedTournament, this.activity.matchId, this.activity.fixture, this.activity.users, this.activity.teams);
                    this.activity.fixtureEditor.startNextMatch(this.activity.poolNo, this.activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int pairIndex, User userOne, User userTwo) {
                            BeachVolleyballLoadCallback.this.activity.dialogHelper.hide();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int matchIndex, Team teamOne, Team teamTwo) {
                            // The pair, fixture and index are stored before loadMatchResult so
                            // that call can read them. homeTeam is dereferenced directly, while
                            // awayTeam may be null, in which case challengedToCard is left without
                            // a team id.
                            activity.homeTeam = teamOne;
                            activity.awayTeam = teamTwo;
                            activity.fixture = fixture;
                            activity.selectedFixturePair = fixturePair;
                            activity.matchIndex = matchIndex;
                            activity.challengedByCard.setTeamId(activity.homeTeam.getTeamId());

                            if (activity.awayTeam != null) {
                                activity.challengedToCard.setTeamId(activity.awayTeam.getTeamId());
                            }

                            activity.loadMatchResult();
                            BeachVolleyballLoadCallback.this.activity.dialogHelper.hide();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            BeachVolleyballLoadCallback.this.activity.dialogHelper.hide();
                        }
                    });
                }

            }
        }
    }
}
