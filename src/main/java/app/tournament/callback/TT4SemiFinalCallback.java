/*
 * Handles the reply to a TT4 semi-final request. On code 200 with the value "success", it shows
 * both semi-final action views. It then saves the stored matches as pools under "Semi Final",
 * keyed by the fragment's tournament id. A reply without statusDetails, a non-success status or
 * onFailure instead shows the semi-final next-round view and reshuffle control again.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT4MatchesFragment;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.List;

public class TT4SemiFinalCallback implements ResponseListener {

    public final TT4MatchesFragment fragment;
    public final List matches;
    public TT4SemiFinalCallback(TT4MatchesFragment fragment, List matches) {

        this.fragment = fragment;
        this.matches = matches;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // success flips to true only on code 200 with "success" (case ignored). A reply such as
        // code 500 therefore reaches the recovery block.
        boolean success = false;
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                success = true;

                // The two action views are shown before the pools save request is sent.
                fragment._semi1Action.setVisibility(View.VISIBLE);
                fragment._semi2Action.setVisibility(View.VISIBLE);

                // The save reply is not acted on, so the action views stay visible even if the
                // pools save fails.
                SportsApiCalls.saveTournamentPools(fragment.tournament.getTournamentId(), "Semi Final", matches, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

            }
        }
        // This shares its recovery path with onFailure, so every unsuccessful outcome restores the
        // same two controls.
        if(!success) {
            fragment._nextRoundViewForSemi.setVisibility(View.VISIBLE);
            fragment._reShuffleSemi.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailure(Throwable e) {

        fragment._nextRoundViewForSemi.setVisibility(View.VISIBLE);
        fragment._reShuffleSemi.setVisibility(View.VISIBLE);

    }


}
