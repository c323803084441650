package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT2MatchesFragment;

import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * On success, rebuilds the quarter-final section through setupQuarterFinals with 1; failures and
 * non-success responses do nothing.
 */
public class Tt2ReloadCallback implements ResponseListener {

    public final DTT2MatchesFragment fragment;

    public Tt2ReloadCallback(DTT2MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String status = response.x("statusDetails").u("value").l();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                fragment.setupQuarterFinals(1);

            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }

}
