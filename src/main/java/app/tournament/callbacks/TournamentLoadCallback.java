/*
 * Loads a tournament and its fixture into the fixture fragment. On a 200 "success" status it
 * replaces the fragment's tournament with the parsed one, hides the create-fixture view for
 * scheduled tournaments, and parses and shows the fixture when the reply has one.
 */
package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.demos.DFixtureFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;

import app.network.callbacks.ResponseListener;

public class TournamentLoadCallback implements ResponseListener {
    public final DFixtureFragment fragment;

    public TournamentLoadCallback(DFixtureFragment dFixtureFragment) {
        fragment = dFixtureFragment;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // Assigned unconditionally, so a reply without a "tournament" object sets the
                // field to null, which Gson returns for a null element.
                fragment.tournament = gson.fromJson(data.getAsJsonObject("tournament"),
                        Tournaments.class);
                // This code only hides the view and never makes it visible again, so a tournament
                // that is not scheduled keeps whatever visibility the view already had.
                if(fragment.tournament!=null && fragment.tournament.isScheduledTournament())
                    fragment._createFixture.setVisibility(View.GONE);
                // A missing or JSON-null fixture leaves the fragment's earlier fixture in place
                // and skips populateFixture.
                if(data.has("fixture") && !data.get("fixture").isJsonNull()) {
                    fragment.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(),
                            Fixture.class);
                    fragment.populateFixture();
                }
            }
        }

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
