/*
 * Loads tournament details and organized matches into DTT2MatchesFragment. On a success status it
 * parses the tournament and hides the organise control for a scheduled tournament. When a match
 * object is present, it parses that object into the fragment and asks the fragment to populate its
 * matches.
 */
package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DTT2MatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt2MatchesCallback implements ResponseListener {

    public final DTT2MatchesFragment fragment;

    public Tt2MatchesCallback(DTT2MatchesFragment fragment) {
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
                // JsonNull; populateMatches runs only after organizedMatches is set.
                if (data.has("tt23Matches") && !(data.get("tt23Matches") instanceof JsonNull)) {
                    fragment.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    fragment.populateMatches();
                }

            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
    }

}
