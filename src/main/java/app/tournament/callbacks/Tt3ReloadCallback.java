package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT3MatchesFragment;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * On success, rebinds the quarter-finals through bindQuarterFinals with 1; failures are ignored.
 */
public class Tt3ReloadCallback implements ResponseListener {

    public final DTT3MatchesFragment fragment;

    public Tt3ReloadCallback(DTT3MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String status = response.x("statusDetails").u("value").l();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                fragment.bindQuarterFinals(1);

            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
