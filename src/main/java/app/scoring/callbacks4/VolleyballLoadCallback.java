/*
 * Handles the reply to a volleyball match load. After a code 200 success status it uses Gson to
 * decode the tournament, users, optional fixture and teams into the activity, then builds a
 * FixtureEditor as activity.scoreHelper and asks it for the pair to score. On a team pair it
 * records both teams, the fixture, the pair and its index, tags the activity's existing byCard and
 * toCard with the team ids, and loads the match score. The progress dialog is dismissed on entry,
 * again in each listener branch, and in onFailure.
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class VolleyballLoadCallback implements ResponseListener {
    public final UpdateTT1D107VolleyballScoreActivity activity;

    public VolleyballLoadCallback(UpdateTT1D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Closed before any parsing so that a non-success status still hides it.
        activity.dialogHelper.dismiss();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.tournaments = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray usersJson = data.getAsJsonArray("users");
                // Users and teams are appended to the activity's lists without clearing them
                // first.
                if (usersJson.size() > 0) {
                    for (JsonElement element : usersJson) {
                        User user = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                }
                // When the fixture key is absent or JSON null, activity.fixture keeps its previous
                // value, and that value is handed to the editor.
                if (data.has("fixture")) {
                    if (!data.get("fixture").isJsonNull()) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                JsonArray teamsJson = data.getAsJsonArray("teams");
                if (teamsJson.size() > 0) {
                    for (JsonElement element : teamsJson) {
                        Team team = gson.fromJson(element.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }
                // With no tournament no editor is built, and the activity never gets a team pair.
                if (activity.tournaments != null) {
                    activity.scoreHelper = new FixtureEditor(activity.context, activity.tournaments, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.scoreHelper.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int index, Team teamOne, Team teamTwo) {
                            activity.teamOne = teamOne;
                            activity.teamTwo = teamTwo;
                            activity.fixture = fixture;
                            activity.fixturePair24 = fixturePair;
                            // The pair index reported by the editor is stored in strokeCount.
                            activity.strokeCount = index;
                            // The existing byCard and toCard are reused and only their team ids
                            // change; when teamTwo is null, toCard keeps whatever id it had
                            // before.
                            activity.byCard.setTeamId(teamOne.getTeamId());
                            if (activity.teamTwo != null) {
                                activity.toCard.setTeamId(activity.teamTwo.getTeamId());
                            }
                            activity.loadMatchScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int index, User userOne, User userTwo) {
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException ex) {
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.dismiss();
    }
}
