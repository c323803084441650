package app.dashboard.broadcast;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.broadcasts.BroadcastFragmentNew;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;

import e.l.e.i_2;
import e.l.e.l_2;

public class BroadcastResponseHandler implements ResponseListener {

    public final BroadcastFragmentNew fragment;

    public BroadcastResponseHandler(final BroadcastFragmentNew fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(l_2 response) {
        Gson gson = new Gson();

        // Assumes statusDetails exists; a response without it throws here.
        int code = response.x("statusDetails").u("code").c();
        String value = response.x("statusDetails").u("value").l();

        // Only status 200 with value "success" appends items; the list is added to, never cleared.
        if (code == 200 && value.equalsIgnoreCase("success")) {
            for (i_2 data: response.v("data")) {
                Broadcast broadcast = (gson.fromJson(data.h().toString(), Broadcast.class));
                fragment.broadcasts.add(broadcast);
            }
            fragment.onBroadcastsLoaded();
        }

        // Runs after every success, so a good response calls onBroadcastsLoaded twice.
        fragment.onBroadcastsLoaded();
    }

    @Override
    public void onFailure(Throwable e) {
        // Still signals loaded so the fragment can leave its loading state on failure.
        fragment.onBroadcastsLoaded();
    }
}
