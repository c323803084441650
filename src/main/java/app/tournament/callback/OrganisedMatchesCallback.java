/*
 * Loads a tournament and its organised matches into TT2MatchesFragment. After a successful status,
 * it parses data.tournament onto the fragment and hides the organise-matches control when the
 * tournament is scheduled. It then parses data.tt23Matches, when present, into OrganizedMatches
 * and shows them. A failed request is ignored.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT2MatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import app.network.callbacks.ResponseListener;

public class OrganisedMatchesCallback implements ResponseListener {

    public final TT2MatchesFragment fragment;

    public OrganisedMatchesCallback(TT2MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails")
                    .get("code")
                    .getAsInt();
            String value = response.getAsJsonObject("statusDetails")
                    .get("value")
                    .getAsString();
            // The code must equal 200 and the value must read "success" ignoring case; any other
            // reply leaves the fragment as it was.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // data is used without a null check, so a successful reply is expected to include
                // it.
                JsonObject object = response.getAsJsonObject("data");
                // The parsed tournament replaces the fragment's earlier one. If data has no
                // tournament entry, the fragment's field becomes null and the visibility step
                // below is skipped.
                fragment.tournament = gson.fromJson(object.getAsJsonObject("tournament"), Tournaments.class);
                if (fragment.tournament != null) {
                    // Matches for a scheduled tournament are already organised, so the control is
                    // hidden; nothing here shows it again.
                    if (fragment.tournament.isScheduledTournament()) {
                        fragment._organiseMatches.setVisibility(View.GONE);
                    }
                }
                // The matches are parsed only when the key exists and is not JSON null. Otherwise
                // organizedMatches keeps its earlier value and showMatches is not called.
                if (object.has("tt23Matches")) {
                    if (!object.get("tt23Matches").isJsonNull()){
                        fragment.organizedMatches = gson.fromJson(object.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                        fragment.showMatches();
                    }
                }
            }
        }
    }
}
