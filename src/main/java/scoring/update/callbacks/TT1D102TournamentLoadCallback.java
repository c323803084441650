/*
 * Prepares DUpdateTT1D102ScoreActivity from its load reply. On a success status it fills the
 * activity's tournament, users, teams and optional fixture from data. If a tournament is present,
 * it builds a FixtureResultHandler into tournamentState and starts the match for poolNo and
 * pairId. When a user pair is found, it stores the fixture, pair and matchIndex, records both
 * players, sets the score card ids and sends the tournament score at once.
 * TT1D102MatchSaveCallback later reads tournamentState, fixturePair2 and matchIndex to submit the
 * winner.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D102ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Loads the tournament, users, teams and fixture for a table tennis score update, then finds the
 * pair to score and pushes their score card to the server.
 */
public class TT1D102TournamentLoadCallback implements ResponseListener {

    /**
     * The screen filled by this reply. It is also captured by the match listener below.
     */
    public final DUpdateTT1D102ScoreActivity activity;

    public TT1D102TournamentLoadCallback(DUpdateTT1D102ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request only closes the loading dialog. Nothing is parsed.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        // The loading dialog is closed before the status check, so it goes away even when the
        // status block is absent or reports a failure.
        activity.dialogHelper.dismiss();
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            // Both the code and the value must agree; a 200 with any other value, compared
            // ignoring case, is treated as a failure and loads nothing.
            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = responseObj.getAsJsonObject("data");
                // If the tournament key is absent, fromJson returns null, and the handler below is
                // skipped.
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // The users and teams arrays must be present. getAsJsonArray returns null for an
                // absent key, and size would then throw.
                JsonArray jsonArray = data.getAsJsonArray("users");
                // Users are appended, not replaced, so a repeated successful load leaves
                // duplicates in activity.users.
                if (jsonArray.size() > 0) {
                    for (JsonElement json : jsonArray) {
                        activity.users.add(gson.fromJson(json.getAsJsonObject().toString(), User.class));
                    }
                }
                if (data.has("fixture")) {
                    JsonElement element = data.get("fixture");
                    // A fixture that is present but JSON null is skipped, leaving activity.fixture
                    // as it was before.
                    if (!(element instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                if (teamJsonArray.size() > 0) {
                    for (JsonElement json : teamJsonArray) {
                        activity.teams.add(gson.fromJson(json.getAsJsonObject().toString(), Team.class));
                    }
                }
                // Nothing is scored without a tournament; the handler needs it together with the
                // users, teams and fixture parsed above.
                if (activity.tournament != null) {
                    // tournamentState is assigned here and is read later by
                    // TT1D102MatchSaveCallback to record the winner.
                    activity.tournamentState = new FixtureResultHandler(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.tournamentState.startMatch(activity.poolNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int matchIndex, User byUser, User toUser) {
                            activity.dialogHelper.dismiss();
                            // The fixture from the pair lookup replaces the one parsed from data.
                            activity.fixture  = fixture;
                            // fixturePair2 and matchIndex are what the save callback later passes
                            // to recordResult.
                            activity.fixturePair2  = pair;
                            activity.matchIndex  = matchIndex;
                            // Both players become winner candidates, and a second pair callback
                            // would add two more entries to the list.
                            activity.winnerCandidates.add(byUser);
                            activity.winnerCandidates.add(toUser);
                            // The score card identifies both players by their contact numbers
                            ArrayList<String> contactNos = new ArrayList<>();
                            contactNos.add(byUser.getContactNo());
                            contactNos.add(toUser.getContactNo());
                            // The ids keep player order: byUser's contact number first, then
                            // toUser's.
                            activity.scoreCard.setIds(contactNos);
                            // The card is attached to tournamentScore, which is the object the
                            // request below sends.
                            activity.tournamentScore.setD102ScoreCard( activity.scoreCard);
                            // The score card is sent immediately once the pair is known, and the
                            // result of that request is ignored.
                            SportsApiCalls.updateTournamentScore(activity.tournamentScore, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject json) {

                                }

                                @Override
                                public void onFailure(Throwable t) {

                                }
                            });
                        }



                        // A team pair is not handled here. This screen goes on only through a user
                        // pair.
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair pair, int matchIndex, Team byTeam, Team toTeam) {

                        }

                        // A match update error is ignored. The loading dialog was already closed
                        // at the start of onSuccess.
                        @Override
                        public void onMatchUpdated(ResponseException exception) {


                        }
                    });

                }
            }
        }
    }
}
