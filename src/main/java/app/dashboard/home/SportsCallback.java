/*
 * Fills the home fragment's sports list from a response. On code 200 and "success", the list is
 * cleared and refilled from the data array. The picker opens only if the list is non-empty and
 * reload is true; other statuses and failures leave the list as it was.
 */
package app.dashboard.home;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.home.HomeFragment;
import com.caltazo.ssp.models.sports.Sports;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SportsCallback implements ResponseListener {

    public final HomeFragment fragment;
    /**
     * Set at construction to choose whether a successful load also opens the sports picker or only
     * refreshes the list.
     */
    public final boolean reload;

    public SportsCallback(HomeFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        if (responseJson.has("statusDetails")) {

            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonArray jsonArray = responseJson.getAsJsonArray("data");
                // Clearing before the loop replaces the list, so repeated loads do not pile up
                // duplicates.
                fragment.sports.clear();

                for (JsonElement jsonElement : jsonArray) {
                    fragment.sports.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Sports.class));
                }

                if (fragment.sports.size() > 0 && reload) fragment.showSportsPicker();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
