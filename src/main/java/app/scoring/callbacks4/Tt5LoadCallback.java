/*
 * Handles the response that loads a TT5 tournament. On a successful status it uses Gson to read
 * the tournament, users and teams into the activity. If a tournament was parsed, it builds a
 * MatchController and requests the match result, whose reply is handled by a TT5ScoreLoadCallback
 * bound to the same activity. It reads no fixture and starts no FixtureEditor.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.MatchController;

public class Tt5LoadCallback implements ResponseListener {
    /**
     * tournamentId is kept only to build the MatchController; the result fetch reads the
     * activity's own tournamentId field.
     */
    public final UpdateTT5ScoreActivity activity; public final String tournamentId;

    public Tt5LoadCallback(UpdateTT5ScoreActivity activity, String tournamentId) {
        this.activity = activity;
        this.tournamentId = tournamentId;
    }
    @Override
    public void onSuccess(JsonObject result) {
        // The loading dialog closes as soon as any response arrives, before the status check.
        activity.dialogHelper.dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObject = result.getAsJsonObject("data");
                activity.tournament = gson.fromJson(dataObject.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray usersArray = dataObject.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement userElement : usersArray) {
                        JsonObject jsonObject = userElement.getAsJsonObject();
                        // Users and teams are appended to the activity's lists, so entries from
                        // earlier loads stay.
                        activity.users.add(gson.fromJson(jsonObject.toString(), User.class));
                    }
                }

                JsonArray teamsArray = dataObject.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamElement : teamsArray) {
                        JsonObject jsonObject = teamElement.getAsJsonObject();
                        activity.teams.add(gson.fromJson(jsonObject.toString(), Team.class));
                    }
                }

                if (activity.tournament != null) {
                    activity.matchController = new MatchController(activity.context, activity.tournament, tournamentId);
                    // The activity's tournament id is passed as both of the first two arguments.
                    SportsApiCalls.fetchMatchResult(activity.tournamentId, activity.tournamentId, new TT5ScoreLoadCallback(activity));
                }
            }
        }
    }

    @Override public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
