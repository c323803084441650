/*
 * Turns the server's reply for a tennis match load into activity state and starts the match to
 * score. On a 200 "success" reply it parses the tournament, users, optional fixture and teams from
 * the data object into the activity. It then builds a FixtureEditor from them as pendingRequest
 * and calls startNextMatch with the activity's pool number and pair id. The listener's result
 * decides whether the screen shows players or teams. Either path stores the fixture, fixture pair
 * and temp score, binds both sides, sets the header and loads the score.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class TennisUpdateCallback implements ResponseListener {
    public final UpdateTT1D107TennisScoreActivity activity;

    public TennisUpdateCallback(UpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The dialog closes as soon as any reply arrives; each listener path below dismisses it
        // again.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            JsonObject statusDetail = jsonObject.getAsJsonObject("statusDetails");

            final String status = statusDetail.get("value").getAsString();
            final int statusCode = statusDetail.get("code").getAsInt();

            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");

                // Everything after the parsing depends on this field: a null tournament skips the
                // FixtureEditor step entirely.
                activity.tournaments = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray usersJsonArray = data.getAsJsonArray("users");
                // Users are appended to activity.users; the list is not cleared, so earlier
                // entries remain.
                if (usersJsonArray.size() > 0) {
                    for (JsonElement jsonElement : usersJsonArray) {
                        final User user = gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                }

                // The fixture is optional. When it is missing or JSON null, activity.fixture keeps
                // its previous value, and that value is what reaches the FixtureEditor.
                if (data.has("fixture")) {
                    JsonElement fixtureOb = data.get("fixture");
                    if (fixtureOb == null) {
                        throw null;
                    }

                    if (!(fixtureOb instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                JsonArray teamsJsonArray = data.getAsJsonArray("teams");
                // Teams are appended to activity.teams in the same way as users.
                if (teamsJsonArray.size() > 0) {
                    for (JsonElement jsonElement : teamsJsonArray) {
                        final Team team = gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }

                if (activity.tournaments != null) {
                    // Created only after the fixture, users and teams are parsed, because it is
                    // built from them.
                    activity.pendingRequest = new FixtureEditor(
                            activity.context,
                            activity.tournaments,
                            activity.matchId,
                            activity.fixture,
                            activity.users,
                            activity.teams);

                    // The activity's poolNo and pairId pick the match; the listener below receives
                    // either a user pair or a team pair.
                    activity.pendingRequest.startNextMatch(
                            activity.poolNo,
                            activity.pairId,
                            true,
                            new MatchUpdateListener() {

                                @Override
                                public void onUserPairFound(
                                        Fixture fixtureObject,
                                        FixturePair fixturePairObject,
                                        int tempScoreObject,
                                        User user1,
                                        User user2
                                ) {
                                    // A user pair fills leftUser and rightUser; leftTeam and
                                    // rightTeam are not touched on this path.
                                    activity.leftUser = user1;
                                    activity.rightUser = user2;
                                    // The fixture handed back by the editor replaces the one
                                    // parsed from the reply.
                                    activity.fixture = fixtureObject;
                                    activity.fixturePair23 = fixturePairObject;
                                    activity.tempScore = tempScoreObject;

                                    activity.bindLeftPlayer();
                                    activity.bindRightPlayer();
                                    // The header reads "Players" here and "Teams" on the team
                                    // path, which tells the two modes apart on screen.
                                    activity._headerLabel.setText("Players");
                                    activity.loadScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onTeamPairFound(
                                        Fixture fixture,
                                        FixturePair fixturePair,
                                        int tempScore,
                                        Team team1,
                                        Team team2
                                ) {
                                    // A team pair fills leftTeam and rightTeam; leftUser and
                                    // rightUser keep whatever they held.
                                    activity.leftTeam = team1;
                                    activity.rightTeam = team2;

                                    activity.fixture = fixture;
                                    activity.fixturePair23 = fixturePair;
                                    activity.tempScore = tempScore;

                                    activity._headerLabel.setText("Teams");
                                    activity.bindLeftPlayer();
                                    activity.bindRightPlayer();
                                    // The score loads after both sides are bound and the header is
                                    // set.
                                    activity.loadScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onMatchUpdated(ResponseException e) {
                                    // This path only closes the dialog; no match data is stored.
                                    activity.dialogHelper.dismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure only closes the dialog; nothing is parsed or stored.
        activity.dialogHelper.dismiss();
    }
}
