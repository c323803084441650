/*
 * Turns the table tennis load reply into activity state. Gson parses the tournament, the users, an
 * optional fixture and the teams. A FixtureResultHandler, stored as matchInfo, then starts the
 * match for poolNo and pairId. For a user pair or a team pair alike, the listener stores the two
 * competitors, the fixture, the pair as fixturePair12 and the index as scoreIndex. It then assigns
 * both competitors, loads the match state and dismisses the dialog. Dismissals on failure, on
 * reply and on match update go through the activity's static presenter getters.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class TableTennisLoadCallback implements ResponseListener {

    public final DUpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisLoadCallback(DUpdateTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure nothing is parsed; only the presenter returned by getTeamPresenter is
        // dismissed.
        DUpdateTT1D107TableTennisScoreActivity.getTeamPresenter(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        // The dismissal comes before the status check, so replies that fail the check still close
        // it.
        DUpdateTT1D107TableTennisScoreActivity.getScorePresenter(activity).dismiss();
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = responseObj.getAsJsonObject("data");
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray jsonArray = data.getAsJsonArray("users");
                if (jsonArray.size() > 0) {
                    for (JsonElement json : jsonArray) {
                        activity.users.add(gson.fromJson(json.getAsJsonObject().toString(), User.class));
                    }
                }
                // A missing or JSON null fixture leaves activity.fixture as it was, and that value
                // is what goes to FixtureResultHandler.
                if (data.has("fixture")) {
                    JsonElement element = data.get("fixture");
                    if (!(element instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                // As with users, teams are appended without clearing the list; an empty array adds
                // nothing.
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                if (teamJsonArray.size() > 0) {
                    for (JsonElement json : teamJsonArray) {
                        activity.teams.add(gson.fromJson(json.getAsJsonObject().toString(), Team.class));
                    }
                }
                // With no tournament in the reply, no match starts and the competitors stay unset.
                if (activity.tournament != null) {
                    activity.matchInfo = new FixtureResultHandler(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.matchInfo.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int con, User byUser, User toUser) {
                            activity.byUser = byUser;
                            activity.toUser = toUser;
                            // The fixture reported by startMatch overwrites the one parsed above.
                            activity.fixture = fixture;
                            activity.fixturePair12 = pair;
                            activity.scoreIndex = con;
                            // Both competitors are assigned, and loadMatchState is called only
                            // after every field above has been set.
                            activity.assignByCompetitor();
                            activity.assignToCompetitor();
                            activity.loadMatchState();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture organizedMatches, FixturePair matches, int con, Team byTeam, Team toTeam) {
                            // Team pairs fill byTeam and toTeam instead of byUser and toUser; the
                            // remaining steps are the same as in the user-pair path.
                            activity.byTeam = byTeam;
                            activity.toTeam = toTeam;
                            activity.fixture = organizedMatches;
                            activity.fixturePair12 = matches;
                            activity.scoreIndex = con;
                            activity.assignByCompetitor();
                            activity.assignToCompetitor();
                            activity.loadMatchState();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            // onMatchUpdated receives only a ResponseException and just dismisses
                            // the match presenter; no competitor is assigned.
                            DUpdateTT1D107TableTennisScoreActivity.getMatchPresenter(activity).dismiss();

                        }
                    });

                }
            }
        }
    }
}
