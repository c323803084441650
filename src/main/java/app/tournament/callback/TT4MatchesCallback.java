/*
 * Loads a TT4 tournament from a server reply into TT4MatchesFragment. The data is used only when
 * statusDetails has code 200 and the value "success". Gson sets the fragment's tournament, and a
 * scheduled tournament hides the organise-matches control. If tt4Matches holds an object, it
 * becomes organizedMatches and the fragment binds its match views.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.TT4MatchesFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;

import app.network.callbacks.ResponseListener;

public class TT4MatchesCallback implements ResponseListener {

    public final TT4MatchesFragment fragment;
    public TT4MatchesCallback(TT4MatchesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Replies without statusDetails are skipped, so the fragment keeps its previous state.
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // Gson returns null for a missing tournament member, which this check guards
                // before isScheduledTournament is called.
                if(fragment.tournament != null && fragment.tournament.isScheduledTournament()) {
                    fragment._organiseMatches.setVisibility(View.GONE);
                }
                // This reads tt4Matches, not tt23Matches, and maps it to the tt4 OrganizedMatches
                // model. getAsJsonObject would throw on JSON null, which is why the isJsonNull
                // check comes first.
                if(data.has("tt4Matches") && !data.get("tt4Matches").isJsonNull()) {
                    fragment.organizedMatches = gson.fromJson(data.getAsJsonObject("tt4Matches").toString(), OrganizedMatches.class);
                    fragment.bindTournamentMatches();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }


}
