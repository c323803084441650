/*
 * Handles the reply to a semi-final request for an odd-count TT3 tournament. On code 200 with the
 * value "success", it sends two requests. The first re-fetches the tournament groups through a new
 * TT3OddMatchesCallback, which reloads the fragment's tournament and matches and calls
 * setupMatches again. The second saves the stored matches under "Semi Final".
 */
package app.tournament.callback;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT3OddMatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.List;

public class TT3OddSemiFinalCallback implements ResponseListener {

    public final TT3OddMatchesFragment fragment;
    public final List matches;
    public TT3OddSemiFinalCallback(TT3OddMatchesFragment fragment, List matches) {

        this.fragment = fragment;
        this.matches = matches;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

                // Both the re-fetch and the save read fragment.tournament here, before the
                // reload's own callback reassigns that field.
                SportsApiCalls.fetchTournamentGroups(this.fragment.tournament.getTournamentId(), new TT3OddMatchesCallback(this.fragment));

                // The save reply is ignored, so nothing here reacts to whether the semi-final
                // matches were stored.
                SportsApiCalls.saveTournamentMatches(fragment.tournament.getTournamentId(), "Semi Final", matches, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

            }
        }

    }

    @Override
    public void onFailure(Throwable e) {

    }


}
