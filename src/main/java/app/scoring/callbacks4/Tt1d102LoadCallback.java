/*
 * Handles the reply that loads a match for the D102 score screen. It parses the tournament, users,
 * an optional fixture and teams into the activity, then builds a FixtureEditor and asks it for the
 * next match of the activity's pool and pair. When a user pair is found, it stores the fixture,
 * pair and index, adds both users as winner candidates, puts their contact numbers on the score
 * card, attaches the card to the tournament score and submits it to the server. Team pairs and
 * editor errors trigger no action here.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D102ScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

import java.util.ArrayList;

public class Tt1d102LoadCallback implements ResponseListener {
    public final UpdateTT1D102ScoreActivity activity;

    public Tt1d102LoadCallback(UpdateTT1D102ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject tournament) {
        // The loading dialog closes on any reply, before the status is checked.
        activity.dialogHelper.dismiss();
        if (tournament.has("statusDetails")) {
            int code = tournament.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = tournament.getAsJsonObject("statusDetails").get("value").getAsString();
            // Any reply other than code 200 with "success" in any letter case stops here with
            // nothing parsed.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataParams = tournament.getAsJsonObject("data");
                activity.tournament2 = gson.fromJson(dataParams.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray userArray = dataParams.getAsJsonArray("users");
                // Each user element is turned back into a string, parsed as a User and appended to
                // activity.users; an empty array adds nothing.
                if (userArray.size() > 0) {
                    for (JsonElement item : userArray) {
                        activity.users.add(gson.fromJson(item.getAsJsonObject().toString(), User.class));
                    }
                }
                // If the fixture is absent or JSON null, activity.fixture keeps its earlier value,
                // and that value is given to the editor.
                if (dataParams.has("fixture") && !dataParams.get("fixture").isJsonNull()) {
                    activity.fixture = gson.fromJson(dataParams.getAsJsonObject("fixture").toString(), Fixture.class);
                }
                JsonArray teamArray = dataParams.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement team : teamArray) {
                        activity.teams.add(gson.fromJson(team.getAsJsonObject().toString(), Team.class));
                    }
                }
                // Without a tournament, no editor is built, so no score card is prepared or
                // submitted.
                if (activity.tournament2 != null) {
                    activity.presenter = new FixtureEditor(activity.context, activity.tournament2, activity.matchId, activity.fixture,
                            activity.users, activity.teams);
                    activity.presenter.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        // Team pairs are ignored on this screen.
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair pair, int index, Team team1, Team team2) {

                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int index, User user1, User user2) {
                            activity.dialogHelper.dismiss();
                            activity.fixture = fixture;
                            activity.fixturePair14 = pair;
                            activity.currentIndex = index;
                            // Candidates are appended, user1 first and then user2, so the list
                            // grows by two each time this branch runs.
                            activity.winnerCandidates.add(user1);
                            activity.winnerCandidates.add(user2);
                            // The id list follows the candidate order: index 0 holds user1's
                            // contact number and index 1 holds user2's.
                            ArrayList<String> ids = new ArrayList<>();
                            ids.add(user1.getContactNo());
                            ids.add(user2.getContactNo());
                            activity.scoreCard.setIds(ids);
                            // The card gets its ids before it is attached, and it is attached
                            // before the tournament score is passed to the submit call.
                            activity.tournamentScore.setD102ScoreCard(activity.scoreCard);
                            // Both outcomes of this submission are ignored; the dialog was already
                            // closed at the start of this branch.
                            SportsApiCalls.submitTournamentScore(activity.tournamentScore, new ResponseListener() {
                                @Override
                                public void onSuccess(JsonObject object) {

                                }

                                @Override
                                public void onFailure(Throwable throwable) {

                                }
                            });
                        }

                        // Editor errors are ignored; the dialog already closed when the reply
                        // arrived.
                        @Override
                        public void onMatchUpdated(ResponseException exception) {

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure only closes the dialog.
        activity.dialogHelper.dismiss();
    }
}
