/*
 * When a request reports success, re-reads the tournament schedule for DTT3MatchesFragment. It
 * calls fetchTournamentSchedule with the fragment's tournament id and hands the reply to
 * Tt3DataCallback, which refreshes the fragment's matches.
 */
package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT3MatchesFragment;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

public class Tt3MatchesCallback implements ResponseListener {

    public final DTT3MatchesFragment fragment;

    public Tt3MatchesCallback(DTT3MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                // fragment.tournament must already be set, as Tt3DataCallback does, or this line
                // throws.
                SportsApiCalls.fetchTournamentSchedule(fragment.tournament.getTournamentId(), new Tt3DataCallback(fragment));

            }
        }

    }

    @Override
    public void onFailure(Throwable error) {

    }

}
