/*
 * Loads a TT5 tournament from a server reply into TT5Fragment. When the tournament's status is
 * "Completed", with case ignored, it hides the updateScore view in the host activity. This happens
 * only when statusDetails has code 200 and the value "success".
 */
package app.tournament.callback;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.fragments.tournament.TT5Fragment;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.network.callbacks.ResponseListener;

public class TT5TournamentCallback implements ResponseListener {

    public final TT5Fragment fragment;
    public TT5TournamentCallback(TT5Fragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // The tournament is null when data has no tournament member, and its status can be
                // null when the JSON omits it. Both are checked before equalsIgnoreCase.
                if(fragment.tournament != null && fragment.tournament.getStatus() != null) {
                    if (fragment.tournament.getStatus().equalsIgnoreCase("Completed")) {
                        // The view is looked up in the activity's layout rather than the
                        // fragment's own, so the fragment must still be attached. getActivity
                        // returns null once it is detached.
                        TextView updateScore = fragment.getActivity().findViewById(R.id.updateScore);
                        updateScore.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }


}
