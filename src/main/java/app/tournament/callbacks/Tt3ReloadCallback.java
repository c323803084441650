/*
 * On a success status, asks DTT3MatchesFragment to bind its quarter-finals with argument 1. A
 * response without a status block, a non-success status or a failed request leaves the fragment
 * unchanged.
 */
package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DTT3MatchesFragment;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class Tt3ReloadCallback implements ResponseListener {

    public final DTT3MatchesFragment fragment;

    public Tt3ReloadCallback(DTT3MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Success means code 200 with a value of "success" in any letter case.
            if (code == 200 && status.equalsIgnoreCase("success")) {

                fragment.bindQuarterFinals(1);

            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
