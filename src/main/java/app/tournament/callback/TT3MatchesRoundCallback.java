/*
 * Answers the reply to a TT3 round request. On code 200 with the value "success", it opens the
 * quarter-final stage in TT3MatchesFragment. It then saves the matches list it was built with
 * under the round name "Quarter Final". The fragment's tournament must already be loaded, because
 * its id keys the save. The reply to the save itself is not acted on.
 */
package app.tournament.callback;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT3MatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.List;

public class TT3MatchesRoundCallback implements ResponseListener {

        public final TT3MatchesFragment fragment;
        /**
         * This raw list is passed straight through to saveTournamentMatches, and this class never
         * reads or changes its elements.
         */
        public final List matches;
        public TT3MatchesRoundCallback(TT3MatchesFragment fragment, List matches) {

                this.fragment = fragment;
                this.matches = matches;
        }

        @Override
        public void onSuccess(JsonObject response) {

            if(response.has("statusDetails")) {
                int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

                if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

                    // The quarter-final view is shown before the save is sent, so it appears
                    // whatever the outcome of that save.
                    fragment.showQuarterFinals(1);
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
