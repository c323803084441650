/*
 * On a success status, asks DTT2MatchesFragment to set up its semi-finals with argument 1. A
 * response without a status block, a non-success status or a failed request leaves the fragment
 * unchanged.
 */
package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT2MatchesFragment;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt2RefreshCallback implements ResponseListener {

    public final DTT2MatchesFragment fragment;

    public Tt2RefreshCallback(DTT2MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Success means code 200 with a value of "success" in any letter case.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {

                fragment.setupSemiFinals(1);

            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
    }

}
