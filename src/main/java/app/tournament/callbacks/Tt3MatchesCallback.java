package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT3MatchesFragment;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * After a successful action, fetches the full schedule again so the fragment shows server state.
 */
public class Tt3MatchesCallback implements ResponseListener {

    public final DTT3MatchesFragment fragment;

    public Tt3MatchesCallback(DTT3MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String status = response.x("statusDetails").u("value").l();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                // Requires fragment.tournament to be set already; a null tournament here throws.
                SportsApiCalls.fetchTournamentSchedule(fragment.tournament.getTournamentId(), new Tt3DataCallback(fragment));

            }
        }

    }

    @Override
    public void onFailure(Throwable error) {

    }

}
