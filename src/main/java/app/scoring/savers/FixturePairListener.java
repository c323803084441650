/*
 * Handles the server reply to saving one fixture pair. A reply counts as a success only when its
 * statusDetails object has code 200 and the value "success" in any letter case. After that check,
 * the tournament id is read from the shared TournamentStore and the winner id from the pair.
 */
package app.scoring.savers;

import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class FixturePairListener implements ResponseListener {

    public final TournamentStore store ;
    public final FixturePair pair ;

    public FixturePairListener(TournamentStore store, FixturePair pair) {
        this.store = store;
        this.pair =pair ;
    }

    @Override
    public void onSuccess(JsonObject data) {
        if(data.has("statusDetails")){
            int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
            String msg = data.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code == 200 && msg.equalsIgnoreCase("success")){
                String tournamentID = store.tournament.getTournamentId() ;
                String lastmatch = pair.getWinnerId() ;
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
