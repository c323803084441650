/*
 * Handles the reply that loads a rugby match. It decodes the tournament, users, fixture and teams
 * with Gson into the activity's fields, builds a FixtureEditor and asks it for the next match at
 * poolNo and pairId. Only a team pair sets up the screen. For that pair it shows each team's name
 * in two views per side, creates a RugbyScoreCard carrying the team id, and collects that side's
 * users through activity.filterUsers. It then fetches the score. The progress helper is hidden on
 * every path.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.ui.util.UiHelper;

public class Tt1d107RugbyResponseHandler implements ResponseListener {
    private final UpdateTT1D107RugbyScoreActivity activity;

    public Tt1d107RugbyResponseHandler(final UpdateTT1D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // It is hidden first so that a missing statusDetails or a non-success status still clears
        // it; the listener callbacks hide it again later.
        activity.dialogHelper.hide();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // An absent tournament key gives null from Gson, and the tournament != null guard
                // then skips the editor setup.
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray userArray = data.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement e : userArray) {
                        // The users and teams are appended to allUsers and allTeams without
                        // clearing them, so a repeated load keeps the earlier entries.
                        activity.allUsers.add(gson.fromJson(e.getAsJsonObject().toString(), User.class));
                    }
                }
                if (data.has("fixture")) {
                    JsonElement fixtureObject = data.get("fixture");
                    // A JSON null fixture is skipped because getAsJsonObject would throw on it;
                    // the activity keeps its earlier fixture, which may be null.
                    if (!(fixtureObject instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement e2 : teamsArray) {
                        activity.allTeams.add(gson.fromJson(e2.getAsJsonObject().toString(), Team.class));
                    }
                }
                if (activity.tournament != null) {
                    // The editor is built from the lists as filled above, so every team returned
                    // by findMatch must be among allTeams and allUsers.
                    activity.fixtureEditor = new FixtureEditor(
                            activity.context,
                            activity.tournament,
                            activity.matchId,
                            activity.fixture,
                            activity.allUsers,
                            activity.allTeams
                    );
                    activity.fixtureEditor.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {


                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int matchTableIndex, Team teamToPlay, Team opponent) {
                            activity.leftTeam = teamToPlay;
                            activity.rightTeam = opponent;
                            activity.fixture = fixture;
                            activity.pair = fixturePair;
                            activity.matchIndex = matchTableIndex;
                            UiHelper.showTeamName(activity.leftTeam, activity._teamNameLeft);
                            // Each team name goes to two views: the name field and the side label.
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            // A new card is created for each found pair, replacing any earlier
                            // card; only its team id is set here.
                            activity.leftCard = new RugbyScoreCard();
                            activity.leftCard.setTeamId(activity.leftTeam.getTeamId());
                            // leftUsers and rightUsers are added to, not replaced, so they keep
                            // members gathered from earlier pairs.
                            activity.leftUsers.addAll(activity.filterUsers(teamToPlay.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.rightCard = new RugbyScoreCard();
                            activity.rightCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.rightUsers.addAll(activity.filterUsers(opponent.getTeamMembers()));

                            // fetchScore runs only after both cards and both user lists are ready.
                            activity.fetchScore();
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            activity.dialogHelper.hide();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int matchTableIndex, User userToPlay, User opponent) {
                            // A user pair is not shown: leftTeam, the cards and the user lists
                            // stay as they were, and only the dialog closes.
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
