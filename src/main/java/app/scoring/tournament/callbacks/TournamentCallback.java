/*
 * Fetches the tournament behind the viewed match and then chains the request for the match itself.
 * On a 200 "success" status, the tournament member of the data object is parsed by Gson into the
 * activity's tournaments field. Only a non-null result triggers fetchTournamentMatch with the
 * activity's matchId and tournamentId, and that reply goes to a D106ScoreCallback for the same
 * activity.
 */
package app.scoring.tournament.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import com.google.gson.JsonObject;

public class TournamentCallback implements ResponseListener {

    public final DViewTT1D106ScoreActivity activity;

    public TournamentCallback(DViewTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(JsonObject data) {
        if (data.has("statusDetails")) {
            int statusDetailsCode = (data.getAsJsonObject("statusDetails")).get("code").getAsInt();
            String statusDetailsValue = (data.getAsJsonObject("statusDetails")).get("value").getAsString();

            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject responseData = data.getAsJsonObject("data");
                responseData.getAsJsonArray("users");
                // The field is assigned before the check, so a JSON null tournament overwrites any
                // earlier value and stops the chain.
                this.activity.tournaments = gson.fromJson(responseData.getAsJsonObject("tournament").toString(),
                        Tournaments.class);

                if (this.activity.tournaments != null) {
                    SportsApiCalls.fetchTournamentMatch(this.activity.matchId, this.activity.tournamentId,
                            new D106ScoreCallback(this.activity));
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
