/*
 * Reacts to a quarter status request for DTT4MatchesFragment. A success status reveals all four
 * quarter action views. A non-success status, a reply without statusDetails or a failed request
 * reveals the next-round view and the reshuffle control instead.
 */
package app.tournament.callbacks;

import android.view.View;

import com.caltazo.ssp.fragments.tournament.demos.DTT4MatchesFragment;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class QuarterStatusCallback implements ResponseListener {

    public final DTT4MatchesFragment  fragment;

    public QuarterStatusCallback(DTT4MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int code     = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Neither branch hides the other set of views; each only makes its own set visible.
            if ((code == 200) && (value.equalsIgnoreCase("success"))) {
                fragment._quarter1Action.setVisibility(View.VISIBLE);
                fragment._quarter2Action.setVisibility(View.VISIBLE);
                fragment._quarter3Action.setVisibility(View.VISIBLE);
                fragment._quarter4Action.setVisibility(View.VISIBLE);
            }else {
                fragment._nextRoundViewForQuarter.setVisibility(View.VISIBLE);
                fragment._reShuffleQuarter.setVisibility(View.VISIBLE);
            }
        }else {
            fragment._nextRoundViewForQuarter.setVisibility(View.VISIBLE);
            fragment._reShuffleQuarter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failed request is treated the same as a non-success reply.
        fragment._nextRoundViewForQuarter.setVisibility(View.VISIBLE);
        fragment._reShuffleQuarter.setVisibility(View.VISIBLE);
    }
}
