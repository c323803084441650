/*
 * Parses a successful fetch reply's data object into a Broadcast and assigns it straight to the
 * activity's field, without refreshing any view.
 */
package app.broadcast.live;

import com.google.gson.Gson;
import com.caltazo.ssp.models.broadcast.Broadcast;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;


/**
 * Replaces the activity's broadcast with the server's copy, but only when statusDetails reports
 * code 200 with value "success".
 */
public class FetchBroadcastCallback implements ResponseListener {


    public final BroadcastActivity activity;

    public FetchBroadcastCallback(BroadcastActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {


        // A reply without statusDetails, or one reporting any other status, leaves the current
        // broadcast unchanged.
        if(jsonObject.has("statusDetails")){
            int serverCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();

            String message = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

            if (serverCode == 200 && message.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                // The whole data object is turned back into a string and parsed again, so the old
                // Broadcast is replaced rather than merged.
                activity.broadcast = gson.fromJson(jsonObject.get("data").toString(), Broadcast.class);

            }
        }
    }

    /**
     * Network failures are ignored, so the previous broadcast stays in place.
     */
    @Override
    public void onFailure(Throwable errorMessage) {

    }
}
