/*
 * Asks the buddies fragment, reached through its request adapter, to load its buddies again once
 * the server confirms an action. This needs statusDetails with code 200 and value "success" in any
 * letter case. A reply without statusDetails, any other status and a failed request are all
 * ignored.
 */
package app.dashboard.buddies;

import com.caltazo.ssp.fragments.dashboard.buddies.BuddiesFragment;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class BuddiesRefreshCallback implements ResponseListener {

    public final BuddiesFragment.RequestAdapter fragment;

    public BuddiesRefreshCallback(BuddiesFragment.RequestAdapter fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(!response.has("statusDetails")) {return;}

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {
            fragment.buddiesFragment.loadBuddies();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
