package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT3OddMatchesFragment;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * After a successful action, fetches the schedule again and hands the result to the odd-match data
 * callback.
 */
public class Tt3OddMatchesCallback implements ResponseListener {

    public final DTT3OddMatchesFragment fragment;

    public Tt3OddMatchesCallback(DTT3OddMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String status = response.x("statusDetails").u("value").l();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                // Depends on fragment.tournament being non-null; no request is sent on failure.
                SportsApiCalls.fetchTournamentSchedule(fragment.tournament.getTournamentId(), new Tt3OddDataCallback(fragment));

            }
        }

    }

    @Override
    public void onFailure(Throwable error) {

    }

}
