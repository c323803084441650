/*
 * Loads a cricket match from the reply. It closes the loader, then, on code 200 with the value
 * "success", fills the activity's tournament, users, fixture and teams and builds the
 * FixtureResultHandler kept as scoreSyncer. The handler's startMatch finds the pair for poolNo and
 * pairId and answers through a listener; for a team pair, the listener fills the score cards and
 * user lists and then loads the score.
 */
package scoring.update.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CricketScoreCallback implements ResponseListener {
    public final DUpdateTT1D107CricketScoreActivity activity;

    public CricketScoreCallback(DUpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // The loader is dismissed before the status is checked, so it closes on every reply,
        // including a failed status or one without statusDetails.
        activity.dialogHelper.dismiss();
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = object.getAsJsonObject("data");
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                Log.e("getTeSize()", activity.tournament.getTeamSize() + "  mmmm");
                // For "Gully Cricket", compared ignoring case, the wicket limit is one less than
                // the team size: a team size of 6 gives maxWickets 5. Other sports keep the
                // activity's existing value.
                if(activity.tournament.getSportsName().equalsIgnoreCase("Gully Cricket")){
                    activity.maxWickets = activity.tournament.getTeamSize() - 1;
                }

                // Each user is appended to registeredUsers without clearing the list first, so any
                // entries already in it stay; teams below are handled the same way.
                JsonArray array = data.getAsJsonArray("users");
                if (array.size() > 0) {
                    for (JsonElement element : array) {
                        User user = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                        activity.registeredUsers.add(user);
                    }
                }

                // The fixture is optional: a missing key or a JSON null leaves activity.fixture as
                // it was, and the handler below receives that value.
                if(data.has("fixture")){
                    if(!data.get("fixture").isJsonNull()){
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }

                JsonArray array1 = data.getAsJsonArray("teams");
                if (array1.size() > 0) {
                    for (JsonElement element : array1) {
                        Team team = gson.fromJson(element.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }

                if (activity.tournament != null) {
                    activity.scoreSyncer = new FixtureResultHandler(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.registeredUsers, activity.teams);
                    // The scoreSyncer built here is the handler that CricketWinnerCallback uses to
                    // record results; startMatch looks up the pair from poolNo and pairId.
                    activity.scoreSyncer.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair pair, int type, Team home, Team away) {
                            activity.homeTeam = home;
                            activity.awayTeam = away;
                            activity.fixture = fixture;
                            // fixturePair and fixturePair9 both point to the same pair, and
                            // extraCount keeps the type, which the winner callback later passes to
                            // recordResult.
                            activity.fixturePair = activity.fixturePair9 = pair;
                            activity.extraCount = type;
                            activity.byCard.setTeamId(activity.homeTeam.getTeamId());
                            activity.challengerUsers.addAll(activity.findUsersByContact(activity.homeTeam.getTeamMembers()));
                            // The away team may be null; then the away card and challengedUsers
                            // stay unset and only the home side is filled.
                            if (activity.awayTeam != null) {
                                activity.toCard.setTeamId(activity.awayTeam.getTeamId());
                                activity.challengedUsers.addAll(activity.findUsersByContact(activity.awayTeam.getTeamMembers()));
                            }
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        // For a user pair only currentUser is set; the score is not loaded and the
                        // loader is not dismissed here.
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int type, User home, User away) {
                            activity.currentUser = home;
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
        activity.dialogHelper.dismiss();
    }
}
