/*
 * Replaces the activity's Broadcast with the one returned by the submit call in fetchBroadcast.
 * onSuccess accepts the response only when statusDetails has code 200 and value "success", in any
 * letter case, and then parses the data field into a Broadcast. Other responses and failures leave
 * the current Broadcast in place.
 */
package app.broadcast.player;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;

public class FetchBroadcastCallback implements ResponseListener {
    public final BroadcastActivity owner;

    public FetchBroadcastCallback(BroadcastActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject data) {
        if (data.has("statusDetails")) {
            int code = data.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = data.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                owner.broadcast = gson.fromJson(data.get("data").toString(), Broadcast.class);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
