/*
 * Turns the carrom scoring load reply into activity state. Gson deserializes the tournament, the
 * users, the teams and an optional fixture into the activity's fields. It then builds a
 * FixtureResultHandler from them and asks it for the pair matching the activity's pool number and
 * pair id. Whichever pair method fires stores both sides, the fixture, the pair and the result
 * count, then sets up both sides and loads the match score.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;

public class CarromLoadCallback implements ResponseListener {
    private final DUpdateTT1D107CarromScoreActivity activity;

    public CarromLoadCallback(DUpdateTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The loader is closed as soon as any reply arrives, before parsing, and the pair methods
        // below dismiss it again once the view is filled.
        activity.dialogHelper.dismiss();

        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();

            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson mGson = new Gson();

                JsonObject dataNode = jsonObject.getAsJsonObject("data");

                // The tournament is assigned before the lists are filled but is only checked for
                // null after them, so a reply without a tournament still appends users and teams.
                activity.currentTournament = mGson.fromJson(dataNode.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray array = dataNode.getAsJsonArray("users");

                // Entries are appended to whatever the activity's list already holds, and an empty
                // array adds nothing.
                if (array.size() > 0) {
                    for (JsonElement item : array) {
                        activity.users.add(mGson.fromJson(item.getAsJsonObject().toString(), User.class));
                    }
                }

                // The fixture is optional: if the key is absent or holds JSON null,
                // activity.fixture keeps its previous value.
                if(dataNode.has("fixture")){
                   JsonElement element = dataNode.get("fixture");

                   if(!element.isJsonNull()){
                       activity.fixture = mGson.fromJson(dataNode.getAsJsonObject("fixture").toString(), Fixture.class);
                   }
                }

                JsonArray array1 = dataNode.getAsJsonArray("teams");

                if (array1.size() > 0) {
                    for (JsonElement item : array1) {
                        activity.teams.add(mGson.fromJson(item.getAsJsonObject().toString(), Team.class));
                    }
                }

                if (activity.currentTournament != null) {
                    // Mode "buddy" labels participants as Players and every other mode labels them
                    // as Teams; equals is called on the mode, so getTournamentMode() must return
                    // non-null.
                    activity.participantLabel = activity.currentTournament.getTournamentMode().equals("buddy") ? "Players" : "Teams";
                    activity._headerLabel.setText(activity.participantLabel);

                    activity.pairSelector = new FixtureResultHandler(
                            activity.context, activity.currentTournament, activity.matchId,
                            activity.fixture, activity.users, activity.teams
                    );

                    // The pair and result count come back through this listener rather than as a
                    // return value, so all view setup happens inside it.
                    activity.pairSelector.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair matches, int resultCount, User user, User participantUser) {
                            // For individual play the two users become the left and right sides,
                            // and the same pair object is stored as both currentPair and
                            // fixturePair.
                            activity.leftUser = user;
                            activity.rightUser = participantUser;
                            activity.fixture = fixture;
                            activity.currentPair = matches;
                            activity.fixturePair = matches;
                            activity.resultCount = resultCount;
                            // Both sides are set up before loadMatchScore runs, in the same order
                            // as in the team branch.
                            activity.initLeftSide();
                            activity.initRightSide();
                            activity.loadMatchScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair matches, int resultCount, Team team, Team participantTeam2) {
                            // Team play mirrors the user branch but fills leftTeam and rightTeam
                            // instead of the user fields.
                            activity.leftTeam = team;
                            activity.rightTeam = participantTeam2;
                            activity.fixture = fixture;
                            activity.currentPair = matches;
                            activity.fixturePair = matches;
                            activity.resultCount = resultCount;
                            activity.initLeftSide();
                            activity.initRightSide();
                            activity.loadMatchScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException e) {
                            // When no pair is resolved, only the loader closes and no side is set
                            // up.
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
