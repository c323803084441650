package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DTT3MatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import e.l.e.JsonNull;
import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Parses the schedule fetched after an action and refreshes the fragment's matches.
 */
public class Tt3DataCallback implements ResponseListener {

    public final DTT3MatchesFragment fragment;

    public Tt3DataCallback(DTT3MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = response.x("data");
                // Replaces the tournament the follow-up fetch relies on; a null result leaves the
                // next action's fetch to throw.
                fragment.tournament = gson.b(data.x("tournament"), Tournaments.class);
                if (fragment.tournament != null && fragment.tournament.isScheduledTournament()) {
                    // Scheduled tournaments cannot be reorganized, so the organise button is
                    // hidden.
                    fragment._organiseMatches.setVisibility(View.GONE);
                }
                // Both a missing key and a JSON null skip the update and keep the matches already
                // shown.
                if (data.y("tt23Matches") && !(data.u("tt23Matches") instanceof JsonNull)) {
                    fragment.organizedMatches = gson.d(data.x("tt23Matches").toString(), OrganizedMatches.class);
                    fragment.populateMatches();
                }

            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
