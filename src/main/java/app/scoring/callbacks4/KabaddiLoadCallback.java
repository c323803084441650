/*
 * Handles the reply that loads a kabaddi tournament match. It parses the tournament, its users, an
 * optional fixture and its teams into the activity's fields, then builds a FixtureEditor over them
 * and asks it for the next match of the activity's pool and pair. When a team pair is found, the
 * listener stores both teams, the fixture and the pair, shows both team names, gives each score
 * card its team id and loads the score cards. User-pair and error answers only close the dialog.
 * Users and teams are appended to the activity's existing lists.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107KabaddiScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.ui.util.UiHelper;

public class KabaddiLoadCallback implements ResponseListener {
    public final UpdateTT1D107KabaddiScoreActivity activity;

    public KabaddiLoadCallback(UpdateTT1D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject tournament) {
        // The loading dialog closes as soon as any reply arrives; the match listener below calls
        // dismiss again when the lookup ends.
        activity.dialogHelper.dismiss();
        if (tournament.has("statusDetails")) {
            int code = tournament.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = tournament.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only code 200 with the value "success" in any letter case goes on; any other status
            // leaves every activity field unchanged.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataParams = tournament.getAsJsonObject("data");
                // The tournament is parsed directly from the JsonElement rather than from a
                // string; if it yields null, the editor step below is skipped.
                activity.tournament4 = gson.fromJson(dataParams.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray userArray = dataParams.getAsJsonArray("users");
                // An empty array adds nothing. Each element is turned back into a string, parsed
                // as a User and appended to activity.users. A missing users key gives null, and
                // the size call then throws.
                if (userArray.size() > 0) {
                    for (JsonElement item : userArray) {
                        activity.users.add(gson.fromJson(item.getAsJsonObject().toString(), User.class));
                    }
                }
                // If the fixture key is absent or JSON null, activity.fixture keeps its earlier
                // value, and that value is what the editor receives.
                if (dataParams.has("fixture") && !dataParams.get("fixture").isJsonNull()) {
                    activity.fixture = gson.fromJson(dataParams.getAsJsonObject("fixture").toString(), Fixture.class);
                }
                // Unlike fixture, teams must be a present array, because getAsJsonArray returns
                // null for a missing key.
                JsonArray teamArray = dataParams.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement team : teamArray) {
                        activity.teams.add(gson.fromJson(team.getAsJsonObject().toString(), Team.class));
                    }
                }
                // Without a parsed tournament, no editor is built and no match is looked up, so
                // the dialog stays as the first dismiss left it.
                if (activity.tournament4 != null) {
                    activity.scorePresenter = new FixtureEditor(activity.context, activity.tournament4, activity.matchId, activity.fixture,
                            activity.users, activity.teams);
                    // The pool number, the pair id and true are passed to FixtureEditor unchanged.
                    activity.scorePresenter.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair pair, int index, Team team1, Team team2) {
                            activity.leftTeam = team1;
                            activity.rightTeam = team2;
                            activity.fixture = fixture;
                            activity.fixturePair20 = pair;
                            // The pair's index within the fixture is stored in leftPoints.
                            activity.leftPoints = index;
                            UiHelper.showTeamName(activity.leftTeam, activity._teamNameLeft);
                            // Both score cards get their team ids before loadScoreCards is called.
                            activity.leftCard.setTeamId(activity.leftTeam.getTeamId());
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            activity.rightCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.loadScoreCards();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int index, User user1, User user2) {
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

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure closes the dialog and changes no fields.
        activity.dialogHelper.dismiss();
    }
}
