package app.dashboard.buddies;

import com.caltazo.ssp.fragments.dashboard.buddies.BuddiesFragment;

import app.network.callbacks.ResponseListener;

import e.l.e.l_2;

/**
 * Same logic as BuddiesRefreshCallback; on success it reloads the buddies list.
 */
public class BuddiesReloadCallback implements ResponseListener {

    public final BuddiesFragment.BuddiesAdapter fragment;

    public BuddiesReloadCallback(BuddiesFragment.BuddiesAdapter fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(l_2 response) {

        // Quietly ignores responses without statusDetails.
        if(!response.y("statusDetails")) {return;}

        int code = response.x("statusDetails").u("code").c();
        String value = response.x("statusDetails").u("value").l();

        // Reloads only on 200 with value "success".
        if (code == 200 && value.equalsIgnoreCase("success")) {
            fragment.buddiesFragment.loadBuddies();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
