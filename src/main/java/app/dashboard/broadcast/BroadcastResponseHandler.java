/*
 * Fills the broadcast fragment's list from a server reply and then has the fragment draw its map.
 * On a 200 "success" status, each element of the data array is parsed by Gson into a Broadcast and
 * appended to fragment.broadcasts. Any other status leaves the list as it was. The failure path
 * also ends in initMap, so the map is drawn even when the request fails.
 */
package app.dashboard.broadcast;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.broadcasts.BroadcastFragmentNew;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BroadcastResponseHandler implements ResponseListener {

    public final BroadcastFragmentNew fragment;

    public BroadcastResponseHandler(final BroadcastFragmentNew fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {
        Gson gson = new Gson();

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {
            for (JsonElement data: response.getAsJsonArray("data")) {
                Broadcast broadcast = (gson.fromJson(data.getAsJsonObject().toString(), Broadcast.class));
                // Items are only appended here, never cleared, so whatever the list held before
                // the request stays in front of the new broadcasts.
                fragment.broadcasts.add(broadcast);
            }
        }

        // Runs after every reply, so the map is set up once, with whatever the list now holds.
        fragment.initMap();
    }

    @Override
    public void onFailure(Throwable e) {
        fragment.initMap();
    }
}
