/*
 * Handles the reply to a quarter-final request for an odd-count TT3 tournament. On code 200 with
 * the value "success", it sets up the quarter-final stage in TT3OddMatchesFragment. It then saves
 * its stored matches under "Quarter Final", keyed by the fragment's tournament id. Any other reply
 * changes nothing.
 */
package app.tournament.callback;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT3OddMatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.List;

public class TT3OddQuarterFinalCallback implements ResponseListener {

    public final TT3OddMatchesFragment fragment;
    /**
     * The matches list is only forwarded to the save call and is never inspected here.
     */
    public final List matches;
    public TT3OddQuarterFinalCallback(TT3OddMatchesFragment fragment, List matches) {

        this.fragment = fragment;
        this.matches = matches;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

                // setupQuarterFinals runs before the save request is sent, so the stage is set up
                // even if the save fails.
                fragment.setupQuarterFinals(1);
                SportsApiCalls.saveTournamentMatches(fragment.tournament.getTournamentId(), "Quarter Final", matches, new ResponseListener() {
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
