/*
 * Handles the first of two chained requests for organising matches. A 200/"success" reply carries
 * the tournament, which is stored on the activity. Its id and the matches given at construction
 * are then sent through SportsApiCalls.createMatches, and that reply goes to an
 * OrganiseMatchesHandler. A failure or any other status only dismisses the dialog, so no matches
 * are created.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.OrganiseMatchesActivity;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class OrganiseMatchesCallback implements ResponseListener {
    public final OrganiseMatchesActivity activity;
    public final OrganizedMatches matches;
    public OrganiseMatchesCallback(OrganiseMatchesActivity activity, OrganizedMatches matches) {
        this.activity = activity;
        this.matches = matches;
    }
    @Override
    public void onFailure(Throwable throwable) {
        OrganiseMatchesActivity.getPresenterCopy(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        OrganiseMatchesActivity.getPresenter(activity).dismiss();

        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                // The tournament is stored first because the second request needs its id from this
                // reply.
                activity.tournament = gson.fromJson(response.getAsJsonObject("data").toString(), Tournaments.class);
                // The same activity is passed on, so the second step updates the screen that
                // started the first.
                SportsApiCalls.createMatches(activity.tournament.getTournamentId(),
                        matches, new OrganiseMatchesHandler(activity));

            }
        }

    }
}
