/*
 * Handles the response that loads a baseball tournament match. When the status block reports
 * success, it uses Gson to read the tournament, users, optional fixture and teams from the data
 * object into fields of the activity. If a tournament was parsed, it builds a FixtureEditor from
 * those fields and asks it for the next match for the activity's pool and pair. The listener
 * copies the found teams, fixture, pair and pending count back into the activity, tags both score
 * cards with team ids and loads the score.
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BaseballActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class BaseballDataCallback implements ResponseListener {
    public final UpdateTT1D107BaseballActivity activity;

    public BaseballDataCallback(UpdateTT1D107BaseballActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(JsonObject result) {
        // The dialog is closed before any parsing, so it goes away even when the status is not a
        // success or the body has no status block.
        activity.dialogHelper.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Success needs both code 200 and a value equal to "success" ignoring case; any other
            // pair leaves the activity untouched.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObject = result.getAsJsonObject("data");
                activity.tournaments = gson.fromJson(dataObject.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray usersArray = dataObject.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement userElement : usersArray) {
                        JsonObject jsonObject = userElement.getAsJsonObject();
                        // Users and teams are appended to the activity's lists, not put in place
                        // of them, so a second successful response adds to what is already there.
                        activity.users.add(gson.fromJson(jsonObject.toString(), User.class));
                    }
                }

                if (dataObject.has("fixture")) {
                    JsonElement fixtureElement = dataObject.get("fixture");
                    // A fixture that is present but JSON null is skipped, leaving activity.fixture
                    // as it was, so the FixtureEditor receives whatever value it already held.
                    if (!(fixtureElement instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(dataObject.getAsJsonObject("fixture").toString(), Fixture.class);
                    }

                }

                JsonArray matchArray = dataObject.getAsJsonArray("teams");
                if (matchArray.size() > 0) {
                    for (JsonElement jsonElement : matchArray) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        activity.teams.add(gson.fromJson(jsonObject.toString(), Team.class));
                    }
                }

                if (activity.tournaments != null) {
                    activity.matchScoreHolder = new FixtureEditor(activity.context, activity.tournaments, activity.matchId, activity.fixture, activity.users, activity.teams);
                    // Results arrive through this listener; only the team pair branch loads a
                    // score, while the user pair and update branches just close the dialog.
                    activity.matchScoreHolder.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture f, FixturePair fp, int nextCount, User user, User user1) {
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture f, FixturePair fixturePair, int NoMatches, Team firstTeam, Team SecondTeam) {
                            activity.firstTeam = firstTeam;
                            activity.secondTeam = SecondTeam;
                            activity.fixture = f;
                            activity.fixturePair = fixturePair;
                            activity.pendingCount = NoMatches;

                            activity.byBaseballScoreCard.setTeamId(firstTeam.getTeamId());
                            // When the second team is null the second score card keeps whatever
                            // team id it had before.
                            if (activity.secondTeam != null) {
                                activity.toBaseballScoreCard.setTeamId(activity.secondTeam.getTeamId());
                            }
                            activity.loadScore();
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
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();

    }
}
