/*
 * Loads the challenge list into the fragment from a server reply and chooses between showing the
 * list and showing the error view. Only a 200 "success" reply whose data.challenges array is
 * non-empty shows the list. Every other outcome calls fragment.showError: a null reply, a missing
 * statusDetails, another status, an empty array or a failed request. On success the array is
 * stored on the fragment and wrapped in a new adapter each time.
 */
package app.dashboard.challenges;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltazo.ssp.fragments.dashboard.challenges.ChallengesFragment;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class ChallengesLoadCallback implements ResponseListener {

    public final ChallengesFragment fragment;

    public ChallengesLoadCallback(ChallengesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response == null || !response.has("statusDetails")) { fragment.showError(); return; }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {
            // The array is kept on the fragment before the size check, so even an empty result
            // replaces the previous list there.
            fragment.challenges = (response.getAsJsonObject("data").getAsJsonArray("challenges"));
            if (fragment.challenges.size() > 0) {
                fragment._errorRl.setVisibility(View.GONE);
                fragment.recycleView.setVisibility(View.VISIBLE);

                fragment.adapter = fragment.new ChallengesAdapter(fragment.challenges);
                fragment.adapter.notifyDataSetChanged();
                fragment.recycleView.setAdapter(fragment.adapter);

                // The spinner is cleared only on this path, and the return that follows skips the
                // showError call below.
                SwipeRefreshLayout layout = fragment._swipeRefreshLayout;
                if (layout.isRefreshing())
                    layout.setRefreshing(false);

                return;
            }
        }

        fragment.showError();
    }

    @Override
    public void onFailure(Throwable e) {
        fragment.showError();
    }

}
