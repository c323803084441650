/*
 * Handles the reply to a TT4 quarter-final request. On code 200 with the value "success", it shows
 * the four quarter-final action views. It then saves the stored matches as pools under "Quarter
 * Final", keyed by the fragment's tournament id. Every other outcome shows the next-round view and
 * reshuffle control again instead. This covers a reply without statusDetails, a non-success
 * status, and onFailure.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT4MatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.List;

public class TT4QuarterFinalCallback implements ResponseListener {

    public final TT4MatchesFragment fragment;
    public final List matches;
    public TT4QuarterFinalCallback(TT4MatchesFragment fragment, List matches) {

        this.fragment = fragment;
        this.matches = matches;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // success stays false unless both the code and the value match. For example, code 200 with
        // the value "failed" leaves it false and falls through to the recovery block below.
        boolean success = false;
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

                success = true;

                // All four action views are made visible before the pools save is sent.
                fragment._quarter1Action.setVisibility(View.VISIBLE);
                fragment._quarter2Action.setVisibility(View.VISIBLE);
                fragment._quarter3Action.setVisibility(View.VISIBLE);
                fragment._quarter4Action.setVisibility(View.VISIBLE);
                // Pools are saved here with saveTournamentPools, whereas the TT3 callbacks use
                // saveTournamentMatches. The reply to this save is ignored.
                SportsApiCalls.saveTournamentPools(fragment.tournament.getTournamentId(), "Quarter Final", matches, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

            }
        }

        // This block catches both a missing statusDetails and an unsuccessful status, giving them
        // the same handling as a transport failure.
        if(!success) {
            fragment._nextRoundViewForQuarter.setVisibility(View.VISIBLE);
            fragment._reShuffleQuarter.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailure(Throwable e) {

        // A request that fails outright restores the same two controls as an unsuccessful reply.
        fragment._nextRoundViewForQuarter.setVisibility(View.VISIBLE);
        fragment._reShuffleQuarter.setVisibility(View.VISIBLE);

    }


}
