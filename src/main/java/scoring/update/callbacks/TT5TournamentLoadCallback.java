/*
 * Runs the first step of loading the TT5 score screen. It parses the tournament reply into the
 * activity's tournament, users and teams, and then starts the match fetch whose reply
 * TT5ScoreLoadCallback handles. The two callbacks share state only through the activity. Because
 * the fetch starts after the lists are filled, that data is in place before the score reply is
 * handled.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5ScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * This class holds no state of its own, and every result goes into public fields of the activity.
 */
public class TT5TournamentLoadCallback implements ResponseListener {
    public final DUpdateTT5ScoreActivity activity;

    public TT5TournamentLoadCallback(DUpdateTT5ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The loader is dismissed first so it closes whatever the reply holds.
        activity.dialogHelper.dismiss();
        // Loads the tournament, its users and teams; only after a tournament parses does it go on
        // to fetch the match score.
        if (response.has("statusDetails")) {
            // Both code and value must be present in statusDetails, because each is read without a
            // check.
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // The code and value are checked in nested ifs, and both must hold. The value is
            // compared ignoring case.
            if (statusCode == 200) {
                if (value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    // The data object must contain "users" and "teams" arrays, since their sizes
                    // are read without a null check.
                    JsonObject data = response.getAsJsonObject("data");
                    // A missing or JSON-null tournament parses to null, which later stops the
                    // chain before the match fetch.
                    activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                    JsonArray userArray = data.getAsJsonArray("users");
                    // Users and teams are appended to the activity's lists, so a repeated load
                    // adds duplicates.
                    if (userArray.size() > 0) {
                        for (JsonElement userElement : userArray) {
                            activity.users.add(gson.fromJson(userElement.getAsJsonObject().toString(), User.class));
                        }
                    }
                    JsonArray teamArray = data.getAsJsonArray("teams");
                    if (teamArray.size() > 0) {
                        for (JsonElement teamElement : teamArray) {
                            activity.teams.add(gson.fromJson(teamElement.getAsJsonObject().toString(), Team.class));
                        }
                    }
                    // A null tournament stops the chain here and no match score is fetched.
                    if (activity.tournament != null) {

                        // The tournament id is passed for both arguments; the score reply is
                        // handled by TT5ScoreLoadCallback.
                        SportsApiCalls.fetchTournamentMatch(activity.tournamentId, activity.tournamentId, new TT5ScoreLoadCallback(activity));
                    }
                }
            }
        }
    }

    /**
     * A transport failure ends the chain, so no tournament is parsed and no score is fetched.
     */
    @Override
    public void onFailure(Throwable t) {
        // Failure dismisses the loader through a different accessor than the success path.
        activity.dialogHelper.dismiss();
    }
}
