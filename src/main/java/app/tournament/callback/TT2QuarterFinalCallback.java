/*
 * Runs after a quarter-final request succeeds on the server. It shows the quarter finals on
 * TT2MatchesFragment, then asks the server to create the "Quarter Final" round matches for the
 * fragment's tournament from the matches list given at construction. Both outcomes of that second
 * request are ignored, and so is a failure of the first.
 */
package app.tournament.callback;

import com.caltazo.ssp.fragments.tournament.TT2MatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

import java.util.List;

public class TT2QuarterFinalCallback implements ResponseListener {

    public final TT2MatchesFragment fragment;
    /**
     * The matches to create for the round are held as given and passed on unchanged in the
     * follow-up request.
     */
    public final List matches;

    public TT2QuarterFinalCallback(TT2MatchesFragment fragment, List matches) {
        this.fragment = fragment;
        this.matches = matches;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails")
                    .get("code")
                    .getAsInt();
            String value = response.getAsJsonObject("statusDetails")
                    .get("value")
                    .getAsString();
            // Only a reply with code 200 and value "success" (ignoring case) triggers the screen
            // update and the round-creation request.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The quarter finals are shown before the round-creation request is issued.
                fragment.showQuarterFinals(1);
                // The fragment's tournament must already be set here, since its id is read with no
                // null check.
                SportsApiCalls.createRoundMatches(
                        fragment.tournament.getTournamentId(),
                        "Quarter Final",
                        matches,
                        new ResponseListener() {
                            @Override
                            public void onFailure(Throwable t) {

                            }

                            @Override
                            public void onSuccess(JsonObject response) {

                            }
                        });
            }
        }
    }
}
