package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.HomeFragment;
import com.caltazo.ssp.models.sports.Sports;

import app.network.callbacks.ResponseListener;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;

/**
 * Loads the sports list into the home fragment; the picker opens only when reload is set.
 */
public class SportsCallback implements ResponseListener {

    public final HomeFragment fragment;
    public final boolean reload;

    public SportsCallback(HomeFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void onSuccess(l_2 responseJson) {

        // Without statusDetails the response is ignored and the current list stays.
        if (responseJson.y("statusDetails")) {

            int code = responseJson.x("statusDetails").u("code").c();
            String value = responseJson.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                f_2 jsonArray = responseJson.v("data");
                // Cleared before refilling so repeated loads do not duplicate entries.
                fragment.sports.clear();

                for (i_2 jsonElement : jsonArray) {
                    fragment.sports.add(gson.fromJson(jsonElement.h().toString(), Sports.class));
                }

                if (fragment.sports.size() > 0 && reload) fragment.showSportsPicker();
            }
        }
    }

    /**
     * Failures are ignored and leave the list as it was.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
