/*
 * Triggers a fresh loadBuddies on the fragment behind the request adapter when a reply carries
 * code 200 and value "success", compared without regard to case. A reply missing statusDetails
 * returns at once, and failures do nothing.
 */
package app.dashboard.buddies;

import com.caltazo.ssp.fragments.dashboard.buddies.BuddiesFragment;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class BuddiesReloadCallback implements ResponseListener {

    public final BuddiesFragment.RequestAdapter fragment;

    public BuddiesReloadCallback(BuddiesFragment.RequestAdapter fragment){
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
