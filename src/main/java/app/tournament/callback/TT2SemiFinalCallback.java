/*
 * Runs after a semi-final request succeeds on the server. It shows the semi finals on
 * TT2MatchesFragment, then asks the server to create the "Semi Final" round matches for the
 * fragment's tournament from the matches list given at construction. Both outcomes of that second
 * request are ignored, and so is a failure of the first.
 */
package app.tournament.callback;

import com.caltazo.ssp.fragments.tournament.TT2MatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

import java.util.List;

public class TT2SemiFinalCallback implements ResponseListener {

    public final TT2MatchesFragment fragment;
    /**
     * The matches to create for the round are held as given and handed unchanged to the follow-up
     * request.
     */
    public final List matches;

    public TT2SemiFinalCallback(TT2MatchesFragment fragment, List matches) {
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
            // The code must be 200 and the value "success", ignoring case; any other reply does
            // nothing.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The semi finals are shown before the round-creation request is issued.
                fragment.showSemiFinals(1);
                // The fragment's tournament must already be set here, because its id is read
                // directly.
                SportsApiCalls.createRoundMatches(
                        fragment.tournament.getTournamentId(),
                        "Semi Final",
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
