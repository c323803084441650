/*
 * Loads a TT3 tournament and its organised matches from a server reply into TT3MatchesFragment.
 * The reply counts only when statusDetails has code 200 and the value "success", with case
 * ignored. In that case Gson turns data.tournament into the fragment's tournament and hides the
 * organise-matches control for a scheduled tournament. If tt23Matches holds an object, it is
 * stored and the fragment is asked to populate its match views.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT3MatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import app.network.callbacks.ResponseListener;

public class TT3MatchesCallback implements ResponseListener {

    public final TT3MatchesFragment fragment;
    public TT3MatchesCallback(TT3MatchesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // A reply without statusDetails is skipped as a whole, and the fragment keeps whatever
        // tournament and matches it already had.
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");

                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // Gson returns null when data has no tournament member, so the null check guards
                // the isScheduledTournament call.
                if(fragment.tournament != null && fragment.tournament.isScheduledTournament()) {
                    fragment._organiseMatches.setVisibility(View.GONE);
                }
                // Both checks are needed. getAsJsonObject casts the member, so a JSON null would
                // throw a ClassCastException instead of returning null.
                if(data.has("tt23Matches") && !data.get("tt23Matches").isJsonNull()) {
                    fragment.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    fragment.populateMatches();
                }

            }
        }


    }

    @Override
    public void onFailure(Throwable e) {

    }


}
