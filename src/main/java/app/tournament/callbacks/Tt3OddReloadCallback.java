package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT3OddMatchesFragment;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * On success, shows the quarter-finals by calling showQuarterFinals with 1; failures change
 * nothing.
 */
public class Tt3OddReloadCallback implements ResponseListener {

    public final DTT3OddMatchesFragment fragment;

    public Tt3OddReloadCallback(DTT3OddMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String status = response.x("statusDetails").u("value").l();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                fragment.showQuarterFinals(1);

            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
