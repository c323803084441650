/*
 * Fills TT3OddMatchesFragment from a server reply. It works like the even-count TT3 loader but
 * ends in setupMatches. The reply is used only for code 200 with the value "success". Gson maps
 * data.tournament onto the fragment, and a scheduled tournament hides the organise-matches
 * control. If tt23Matches holds an object, it replaces organizedMatches before setupMatches runs.
 * TT3OddSemiFinalCallback also uses this class to reload the fragment after a semi-final step.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT3OddMatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import app.network.callbacks.ResponseListener;

public class TT3OddMatchesCallback implements ResponseListener {

    public final TT3OddMatchesFragment fragment;
    public TT3OddMatchesCallback(TT3OddMatchesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // A reply without statusDetails leaves the fragment untouched.
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // Gson gives null for a missing tournament member, so isScheduledTournament is
                // called only on a real object.
                if(fragment.tournament != null && fragment.tournament.isScheduledTournament()) {
                    fragment._organiseMatches.setVisibility(View.GONE);
                }
                // When tt23Matches is missing or JSON null, the earlier organizedMatches stays and
                // setupMatches is not run. getAsJsonObject would throw on a JSON null.
                if(data.has("tt23Matches") && !data.get("tt23Matches").isJsonNull()) {
                    fragment.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    fragment.setupMatches();
                }
            }
        }


    }

    @Override
    public void onFailure(Throwable e) {

    }


}
