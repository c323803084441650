/*
 * Loads a beach volleyball fixture for score updating. It closes the progress dialog, checks the
 * status block, and uses Gson to read the tournament, users, fixture and teams into the activity.
 * It then builds a FixtureResultHandler from those fields and starts the match for the activity's
 * pool number and pair id. For a team pair, the found teams, fixture, fixture pair and pending
 * count are stored on the activity, the score card team ids are set, and the score card is loaded.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class BeachVolleyballDataCallback implements ResponseListener {
    public final DUpdateTT1D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballDataCallback(DUpdateTT1D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The dialog is dismissed before the status check, so it closes even when the reply
        // reports a failure.
        activity.dialogHelper.dismiss();

        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Tournament
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                // Users
                JsonArray usersArray = data.getAsJsonArray("users");
                // Users and teams are appended to the activity's lists without clearing them
                // first, and each array's size is read without a null check.
                if (usersArray.size() > 0) {
                    for (JsonElement usrEl : usersArray) {
                        User tempUser = gson.fromJson(usrEl.getAsJsonObject().toString(), User.class);
                        activity.users.add(tempUser);
                    }
                }

                // Fixtures
                if (data.has("fixture")) {
                    // getAsJsonObject casts the member, so a JSON null fixture must be skipped
                    // here. When the key is absent or null, the activity keeps its previous
                    // fixture.
                    if (!(data.get("fixture") instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                // Teams
                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamEl : teamsArray) {
                        Team tempTeam = gson.fromJson(teamEl.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(tempTeam);
                    }
                }

                // A missing "tournament" key makes Gson return null, and then no handler is
                // created and the match is not started.
                if (activity.tournament != null) {
                    activity.presenter = new FixtureResultHandler(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.presenter.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int pendingCount, User user1, User user2) {
                            // A user pair is not stored on the activity; only the dialog is
                            // dismissed, so the score card is loaded only for team pairs.
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int pendingCount, Team team1, Team team2) {
                            activity.firstTeam = team1;
                            activity.secondTeam = team2;

                            // The fixture and pair passed back by the handler replace those parsed
                            // from the reply.
                            activity.fixture = fixture;
                            activity.currentFixturePair = fixturePair;
                            activity.pendingCount = pendingCount;

                            // team1 is used unchecked and so must be non-null, while a null second
                            // team leaves toScoreCard's id unchanged.
                            activity.byScoreCard.setTeamId(team1.getTeamId());
                            if (activity.secondTeam != null) {
                                activity.toScoreCard.setTeamId(activity.secondTeam.getTeamId());
                            }

                            // Loading follows the team ids and fixture fields so that it runs
                            // against the selected pair.
                            activity.loadScoreCard();

                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException e) {
                            // On a ResponseException the parsed data stays on the activity, but no
                            // pair is stored and no score card is loaded.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
