/*
 * Loads tournament details and organized matches into DTT3OddMatchesFragment;
 * Tt3OddMatchesCallback uses it for the schedule fetch it starts. On a success status it parses
 * the tournament and hides the organise control for a scheduled tournament. When a match object is
 * present, it parses that object and asks the fragment to load its matches.
 */
package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DTT3OddMatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt3OddDataCallback implements ResponseListener {

    public final DTT3OddMatchesFragment fragment;

    public Tt3OddDataCallback(DTT3OddMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // The field is replaced on every successful response; the null check below covers
                // a tournament that did not parse.
                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                if (fragment.tournament != null && fragment.tournament.isScheduledTournament()) {
                    fragment._organiseMatches.setVisibility(View.GONE);
                }
                // The key must exist and not be JSON null, since getAsJsonObject throws on a
                // JsonNull; loadMatches runs only after organizedMatches is set.
                if (data.has("tt23Matches") && !(data.get("tt23Matches") instanceof JsonNull)) {
                    fragment.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    fragment.loadMatches();
                }

            }
        }

    }

    @Override
    public void onFailure(Throwable e) {

    }

}
