/*
 * Fills the tournament list screen from the server's reply. A success status with a non-empty data
 * array hides the error layout, shows the list with a new adapter over that array and stops any
 * running pull-to-refresh spinner. Every other outcome ends in the fragment's error display: a
 * failed request, a non-success status or an empty array.
 */
package app.tournament.callback;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltazo.ssp.fragments.tournament.TournamentFragment;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public  class TournamentListCallback implements ResponseListener {
    public final TournamentFragment fragment;

    public TournamentListCallback(TournamentFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(JsonObject responseJson) {
        if (responseJson.has("statusDetails")) {
            int status = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if (status == 200 && statusValue.equalsIgnoreCase("success")) {
                // Stored on the fragment before the size check, so an empty array still replaces
                // the previous list.
                fragment.tournaments = responseJson.getAsJsonArray("data");
                if(fragment.tournaments.size() > 0){
                    fragment._errorRl.setVisibility(View.GONE);
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.adapter = fragment.new TournamentAdapter(fragment.tournaments);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    SwipeRefreshLayout swipeRefreshLayout = fragment._swipeRefreshLayout;
                    // The spinner is stopped only on this success path; the error paths below
                    // leave it to showError.
                    if(swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    // This return is the only way to skip the error display below.
                    return;
                }



            }
        }
        fragment.showError();
    }

    @Override
    public void onFailure( Throwable t) {
        fragment.showError();
    }
}
