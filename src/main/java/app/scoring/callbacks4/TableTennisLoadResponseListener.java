/*
 * Builds the table tennis scoring screen from a load reply. It fills the activity's tournament,
 * users, fixture and teams from the reply's data object with Gson, then creates a FixtureEditor
 * and asks it for the next match. The editor reports back through a MatchUpdateListener with
 * either a user pair or a team pair. Both paths store the sides, fixture, pair and score index,
 * assign the competitor ids, load the match state and dismiss the loader. The loader is also
 * dismissed at the very start of onSuccess, before any parsing.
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TableTennisScoreActivity;

import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.network.callbacks.ResponseListener;

public class TableTennisLoadResponseListener implements ResponseListener {
    public final UpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisLoadResponseListener(UpdateTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject response) {
        activity.dialogHelper.dismiss();

        //statusDetails key is not found in response
        if (!response.has("statusDetails")) {
            return;
        }

        //status code and value from response
        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        // Only code 200 with value "success", in any letter case, goes on to parse data. Code 200
        // with "error" stops here.
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            return;
        }

        // One Gson instance decodes the tournament, each user, the fixture and each team.
        Gson gson = new Gson();

        //match data
        JsonObject data = response.getAsJsonObject("data");

        //initialize tournament
        activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

        //initialize users list
        JsonArray array = data.getAsJsonArray("users");
        // Each user is appended to the existing activity.users list, which is not cleared first.
        if (array.size() > 0) {
            for (JsonElement element : array) {
                activity.users.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
            }
        }

        //initialize fixture object
        if (data.has("fixture")) {
            if (data.get("fixture") == null) {
                throw new NullPointerException();
            }

            // A JSON null fixture, or a missing fixture key, keeps activity.fixture as it was. An
            // object value replaces it.
            if (!(data.get("fixture") instanceof JsonNull)) {
                activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
            }
        }

        //initialize teams list
        JsonArray teamArray = data.getAsJsonArray("teams");

        // "teams" must be present in data as an array. Its entries are appended to activity.teams
        // the same way the users are added.
        if (teamArray.size() > 0) {
            for (JsonElement element : teamArray) {
                activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
            }
        }

        //initialize score-helper object
        if (activity.tournament != null) {
            // Without a tournament no editor is built and no match is started, so
            // activity.scoreHelper keeps its previous value.
            activity.scoreHelper = new FixtureEditor(activity.context, activity.tournament, activity.matchId,
                    activity.fixture, activity.users, activity.teams);

            // startNextMatch receives the activity's poolNo and pairId. The editor reports its
            // result through the listener below.
            activity.scoreHelper.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                @Override
                public void onUserPairFound(Fixture fixture, FixturePair pair, int counter, User by, User to) {
                    //initialize match variables
                    activity.byUser = by;
                    activity.toUser = to;
                    // The fixture returned by the editor replaces the one parsed from the reply.
                    // The pair and counter become fixturePair12 and scoreIndex.
                    activity.fixture = fixture;
                    activity.fixturePair12 = pair;
                    activity.scoreIndex = counter;

                    //apply ids of both sides
                    activity.assignByCompetitor();
                    // The sides and pair are stored before the two assign calls and loadMatchState
                    // run, in that order.
                    activity.assignToCompetitor();

                    //load match score
                    activity.loadMatchState();

                    //dismiss loader
                    activity.dialogHelper.dismiss();
                }

                @Override
                public void onTeamPairFound(Fixture fixture, FixturePair pair, int counter, Team by, Team to) {
                    //initialize match variables
                    activity.byTeam = by;
                    // The team path mirrors the user path, filling byTeam and toTeam instead of
                    // byUser and toUser.
                    activity.toTeam = to;
                    activity.fixture = fixture;
                    activity.fixturePair12 = pair;
                    activity.scoreIndex = counter;

                    //apply ids of both sides
                    activity.assignByCompetitor();
                    activity.assignToCompetitor();

                    //load match score
                    activity.loadMatchState();

                    //dismiss loader
                    activity.dialogHelper.dismiss();
                }

                @Override
                public void onMatchUpdated(ResponseException e) {
                    // On a ResponseException the loader is closed and no match fields are changed.
                    activity.dialogHelper.dismiss();
                }
            });
        }
    }

    /**
     * A network failure only closes the loader.
     */
    @Override
    public void onFailure(Throwable e) {
        //dismiss loader
        activity.dialogHelper.dismiss();
    }
}
