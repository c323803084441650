/*
 * Handles the response that loads a rugby match for the score-update screen. On a 200 "success"
 * status it uses Gson to parse the tournament, users, optional fixture and teams from the data
 * object into the activity's fields. If a tournament came back, it builds a FixtureResultHandler
 * over those values and asks it to start the match for the activity's pool number and pair id. The
 * team-pair callback then fills in the left and right teams, labels, score cards and player lists
 * before calling loadScore. The progress dialog is dismissed on entry, in every listener callback
 * and on failure.
 */
package scoring.update.callbacks;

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
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;

public class RugbyLoadCallback implements ResponseListener {
    public final DUpdateTT1D107RugbyScoreActivity activity;

    public RugbyLoadCallback(DUpdateTT1D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {
        // The dialog is dismissed first, so it is cleared even when the response fails the status
        // check or carries no tournament.
        activity.dialogHelper.dismiss();
        if (jsonResponse.has("statusDetails")) {
            int _code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
            String _value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
            if (_code == 200 && _value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject _data = jsonResponse.getAsJsonObject("data");
                // If the key is absent, fromJson gets a null element and returns null, so the
                // tournament is null and the handler below is never built.
                activity.tournament = gson.fromJson(_data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray userArray = _data.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    // Users and teams are added to whatever the activity's lists already hold,
                    // with one object parsed per array element.
                    for (JsonElement _element : userArray) {
                        User _user = gson.fromJson(_element.getAsJsonObject().toString(), User.class);
                        activity.users.add(_user);
                    }
                }
                // The fixture key may be missing or JSON null; in either case activity.fixture
                // keeps its previous value rather than failing the cast to JsonObject.
                if (_data.has("fixture") && !(_data.get("fixture") instanceof JsonNull)) {
                    activity.fixture = gson.fromJson(_data.getAsJsonObject("fixture").toString(), Fixture.class);
                }
                JsonArray teamsArray = _data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement _element : teamsArray) {
                        Team _team = gson.fromJson(_element.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(_team);
                    }
                }
                // The handler needs a tournament; without one no team pair is reported, so the
                // team fields stay unset and loadScore never runs.
                if(activity.tournament!=null) {
                    activity.resultHandler = new FixtureResultHandler(activity.context,
                            activity.tournament, activity.matchId, activity.fixture,
                            activity.users, activity.teams);
                    activity.resultHandler.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int groupIndex, Team leftTeam, Team rightTeam) {
                            activity.leftTeam = leftTeam;
                            activity.rightTeam = rightTeam;
                            // The fixture passed back replaces the one parsed above, and the pair
                            // and group index are stored with it; RugbySaveCallback later reads
                            // all three.
                            activity.fixture = fixture;
                            activity.pair = fixturePair;
                            activity.groupIndex = groupIndex;
                            UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            // Each side gets a new score card tagged with its team id, created
                            // before loadScore is called.
                            activity.leftScoreCard = new RugbyScoreCard();
                            activity.leftScoreCard.setTeamId(leftTeam.getTeamId());
                            activity.leftUsers.addAll(activity.getTeamUsers(leftTeam.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.rightScoreCard = new RugbyScoreCard();
                            activity.rightScoreCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.rightUsers.addAll(activity.getTeamUsers(rightTeam.getTeamMembers()));
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int groupIndex, User leftUser, User rightUser) {
                            // A user pair only clears the dialog; the teams, pair, group index and
                            // score cards are left unset.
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
    public void onFailure(Throwable e) {
        // A transport failure only clears the dialog; no fields are touched.
        activity.dialogHelper.dismiss();
    }
}
