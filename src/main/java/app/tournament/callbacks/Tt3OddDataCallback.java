package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DTT3OddMatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import e.l.e.JsonNull;
import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Same parsing as the other tt23 data callbacks, but ends in loadMatches on the odd-match
 * fragment.
 */
public class Tt3OddDataCallback implements ResponseListener {

    public final DTT3OddMatchesFragment fragment;

    public Tt3OddDataCallback(DTT3OddMatchesFragment fragment) {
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
                // A null parse result is stored as is and hides nothing.
                fragment.tournament = gson.b(data.x("tournament"), Tournaments.class);
                if (fragment.tournament != null && fragment.tournament.isScheduledTournament()) {
                    // Scheduled tournaments hide the organise button.
                    fragment._organiseMatches.setVisibility(View.GONE);
                }
                // A missing or JSON-null match set leaves the previous matches and skips
                // loadMatches.
                if (data.y("tt23Matches") && !(data.u("tt23Matches") instanceof JsonNull)) {
                    fragment.organizedMatches = gson.d(data.x("tt23Matches").toString(), OrganizedMatches.class);
                    fragment.loadMatches();
                }

            }
        }

    }

    @Override
    public void onFailure(Throwable e) {

    }

}
