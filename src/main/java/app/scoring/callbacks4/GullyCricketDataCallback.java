/*
 * Handles the response that loads a gully cricket tournament match. On a successful status it
 * reads the tournament, registered users, optional fixture and registered teams into the activity
 * and derives the wicket limit from the tournament team size. It then builds a FixtureEditor,
 * stores it as the activity's pending call and asks it for the next match of the activity's pool
 * and pair. When a team pair comes back, the listener stores it and ends the activity if either
 * team is too small. Otherwise it fills both score cards and player lists before loading the
 * match.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class GullyCricketDataCallback extends Object implements ResponseListener {
    public final UpdateTT1D107GullyCricketScoreActivity activity;

    public GullyCricketDataCallback(UpdateTT1D107GullyCricketScoreActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(JsonObject result) {
        activity.dialogHelper.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObject = result.getAsJsonObject("data");
                activity.tournaments = gson.fromJson(dataObject.getAsJsonObject("tournament"), Tournaments.class);
                // The wicket limit is the team size minus one, so 11 players give maxWickets 10;
                // the member check below adds the one back.
                activity.maxWickets = activity.tournaments.getTeamSize() - 1;

                JsonArray usersArray = dataObject.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement userElement : usersArray) {
                        JsonObject jsonObject = userElement.getAsJsonObject();
                        // Parsed users and teams are appended to the registered lists, which the
                        // FixtureEditor and the contact filter read later.
                        activity.registeredUsers.add(gson.fromJson(jsonObject.toString(), User.class));
                    }
                }

                if (dataObject.has("fixture")) {
                    JsonElement fixtureElement = dataObject.get("fixture");
                    // A JSON null fixture leaves activity.fixture unchanged.
                    if (!(fixtureElement instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(dataObject.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                JsonArray matchArray = dataObject.getAsJsonArray("teams");
                if (matchArray.size() > 0) {
                    for (JsonElement jsonElement : matchArray) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        activity.registeredTeams.add(gson.fromJson(jsonObject.toString(), Team.class));
                    }
                }

                if (activity.tournaments != null) {
                    activity.pendingCall = new FixtureEditor(activity.context, activity.tournaments, activity.matchId, activity.fixture, activity.registeredUsers, activity.registeredTeams);
                    activity.pendingCall.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture f, FixturePair fixturePair, int index, User firstUser, User secondUser) {
                            // A user pair only records the first user; this branch neither closes
                            // the dialog nor loads a match.
                            activity.currentUser = firstUser;
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fp, int nextCount, Team firstTeam, Team secondTeam) {
                            activity.firstTeam = firstTeam;
                            activity.secondTeam = secondTeam;
                            activity.fixture = fixture;
                            activity.fixturePair19 = fp;
                            // The next count from the editor is kept as the match index, which
                            // GullyCricketSaveCallback later passes to setMatchResult.
                            activity.matchIndex = nextCount;

                            // both teams need at least the tournament's team size in members
                            if (!(activity.firstTeam.getTeamMembers() != null && activity.firstTeam.getTeamMembers().size() >= activity.maxWickets + 1 && activity.secondTeam.getTeamMembers() != null && activity.secondTeam.getTeamMembers().size() >= activity.maxWickets + 1)) {
                                Toast.makeText(activity, "Not enough team members to Play this match. please add team members", Toast.LENGTH_SHORT).show();
                                activity.dialogHelper.dismiss();
                                // The activity is finished and the method returns, so no score
                                // card is set and loadMatch is never called for this pair.
                                activity.finish();
                                return;
                            }

                            if (activity.firstTeam != null) {
                                activity.byCricketScoreCard.setTeamId(activity.firstTeam.getTeamId());
                                // The first team's members, as filtered by filterUsersByContact,
                                // are appended to challengedByUsers; the second team's go to
                                // challengedToUsers.
                                activity.challengedByUsers.addAll(activity.filterUsersByContact(activity.firstTeam.getTeamMembers()));
                            }
                            if (activity.secondTeam != null) {
                                activity.toCricketScoreCard.setTeamId(activity.secondTeam.getTeamId());
                                activity.challengedToUsers.addAll(activity.filterUsersByContact(activity.secondTeam.getTeamMembers()));
                            }
                            // loadMatch runs only after both score cards carry their team ids and
                            // both user lists are filled.
                            activity.loadMatch();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            // An update result, success or error, only closes the dialog.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }

    }

    @Override public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
