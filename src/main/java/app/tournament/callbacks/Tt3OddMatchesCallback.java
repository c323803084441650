/*
 * When a request reports success, re-reads the tournament schedule for DTT3OddMatchesFragment. It
 * calls fetchTournamentSchedule with the fragment's tournament id and hands the reply to
 * Tt3OddDataCallback, which reloads the fragment's matches.
 */
package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT3OddMatchesFragment;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class Tt3OddMatchesCallback implements ResponseListener {

    public final DTT3OddMatchesFragment fragment;

    public Tt3OddMatchesCallback(DTT3OddMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                // fragment.tournament must already be set, as Tt3OddDataCallback does, or this
                // line throws.
                SportsApiCalls.fetchTournamentSchedule(fragment.tournament.getTournamentId(), new Tt3OddDataCallback(fragment));

            }
        }

    }

    @Override
    public void onFailure(Throwable error) {

    }

}
