package app.dashboard.buddies;

import com.caltazo.ssp.fragments.dashboard.buddies.BuddiesFragment;

import app.network.callbacks.ResponseListener;

import e.l.e.l_2;

public class BuddiesRefreshCallback implements ResponseListener {

    public final BuddiesFragment.BuddiesAdapter fragment;

    public BuddiesRefreshCallback(BuddiesFragment.BuddiesAdapter fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(l_2 response) {
        // Quietly ignores responses without statusDetails.
        if(!response.y("statusDetails")) {return;}

        int code = response.x("statusDetails").u("code").c();
        String value = response.x("statusDetails").u("value").l();

        // Reloads buddies only on 200 with value "success"; other outcomes and failures do
        // nothing.
        if (code == 200 && value.equalsIgnoreCase("success")) {
            fragment.buddiesFragment.loadBuddies();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
