/*
 * Handles a successful semi-final request for TT3MatchesFragment. It first asks the server for the
 * tournament's matches again and routes that reply to TT3MatchesCallback, so the fragment is
 * refreshed from the server instead of updated locally. It then requests creation of the "Semi
 * Final" round matches from the list given at construction. The creation reply and any failure of
 * this request are ignored.
 */
package app.tournament.callback;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT3MatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.List;

public class TT3SemiFinalCallback implements ResponseListener {

    public final TT3MatchesFragment fragment;
    /**
     * The matches for the round are passed unchanged in the creation request.
     */
    public final List matches;

    public TT3SemiFinalCallback(TT3MatchesFragment fragment, List matches) {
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
            // Both follow-up requests are issued only after a reply with code 200 and value
            // "success", compared ignoring case.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The matches reload is started before the round-creation request, and its reply
                // updates the fragment through a new TT3MatchesCallback.
                SportsApiCalls.getTournamentMatches(
                        fragment.tournament.getTournamentId(),
                        new TT3MatchesCallback(fragment));
                // The fragment's tournament must already be set, since its id is read here and in
                // the reload above.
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
