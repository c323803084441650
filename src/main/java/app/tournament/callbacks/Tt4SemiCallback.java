/*
 * Switches the semi-final controls of DTT4MatchesFragment by a request's outcome. A success status
 * shows both semi-final action views. A response without a status block, a non-success status or a
 * failed request instead shows the next-round view and the reshuffle control.
 */
package app.tournament.callbacks;

import android.view.View;

import com.caltazo.ssp.fragments.tournament.demos.DTT4MatchesFragment;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt4SemiCallback implements ResponseListener {

    public final DTT4MatchesFragment fragment;

    public Tt4SemiCallback(DTT4MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                fragment._semi1Action.setVisibility(View.VISIBLE);
                fragment._semi2Action.setVisibility(View.VISIBLE);

                // Returning here leaves the next-round and reshuffle views at their current
                // visibility on success.
                return;

            }
        }

        fragment._nextRoundViewForSemi.setVisibility(View.VISIBLE);
        fragment._reShuffleSemi.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(Throwable error) {
        // A failed request shows the same views as a non-success status.
        fragment._nextRoundViewForSemi.setVisibility(View.VISIBLE);
        fragment._reShuffleSemi.setVisibility(View.VISIBLE);
    }

}
