/*
 * Loads a tournament and its organized matches into DTT4MatchesFragment from a success reply. The
 * parsed tournament replaces fragment.tournament, and a scheduled tournament hides the
 * organize-matches control. When tt4Matches is present and not JSON null, it is parsed into
 * fragment.organizedMatches and populatePools is called to build the pools.
 */
package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DTT4MatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt4MatchesCallback implements ResponseListener {

    public final DTT4MatchesFragment   fragment;

    public Tt4MatchesCallback(DTT4MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if ((response.has("statusDetails"))) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if ((code == 200) && (value.equalsIgnoreCase("success"))) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                if (fragment.tournament != null) {
                    if (fragment.tournament.isScheduledTournament()) {
                        // The control is only hidden here; an unscheduled tournament leaves it as
                        // it was.
                        fragment._organiseMatches.setVisibility(View.GONE);
                    }
                }
                if ((data.has("tt4Matches"))) {
                    // An absent or JSON-null tt4Matches keeps the previous organizedMatches and
                    // skips populatePools.
                    if (!(data.get("tt4Matches") instanceof JsonNull)) {
                        fragment.organizedMatches = gson.fromJson(data.getAsJsonObject("tt4Matches").toString(), OrganizedMatches.class);
                        // populatePools runs after organizedMatches is assigned, so it reads the
                        // new matches.
                        fragment.populatePools();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
