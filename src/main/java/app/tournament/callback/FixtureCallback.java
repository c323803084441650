/*
 * Loads a tournament's fixture into FixtureFragment from the server's reply. After a successful
 * status, it parses data.tournament onto the fragment and hides the create-fixture control for a
 * scheduled tournament. It then parses data.fixture, when present, and asks the fragment to
 * display it. A failed request is ignored.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.FixtureFragment;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;

import app.network.callbacks.ResponseListener;

public class FixtureCallback implements ResponseListener {

    public final FixtureFragment fragment;

    public FixtureCallback(FixtureFragment fragment) {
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
            // Both checks must pass, and value is compared ignoring case, so "SUCCESS" is accepted
            // as well.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // data is read with no null check, so a successful reply must carry a data object
                // here.
                JsonObject object = response.getAsJsonObject("data");
                fragment.tournaments = gson.fromJson(object.getAsJsonObject("tournament"), Tournaments.class);
                if (fragment.tournaments != null) {
                    // A scheduled tournament already has its fixture, so the button for creating
                    // one is hidden. The button is not made visible again here in any case.
                    if (fragment.tournaments.isScheduledTournament()) {
                        fragment._createFixture.setVisibility(View.GONE);
                    }
                }
                // The fixture is parsed only when the key exists and is not JSON null. Otherwise
                // fragment.fixture keeps its earlier value and displayFixture is not called.
                if (object.has("fixture")){
                    if (!object.get("fixture").isJsonNull()){
                        fragment.fixture = gson.fromJson(object.getAsJsonObject("fixture").toString(), Fixture.class);
                        fragment.displayFixture();
                    }
                }
            }
        }
    }
}
