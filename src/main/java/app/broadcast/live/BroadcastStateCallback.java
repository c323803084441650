/*
 * Listener for the save call in BroadcastActivity.setBroadcastLive; it keeps the activity but does
 * nothing on success or failure.
 */
package app.broadcast.live;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;


public class BroadcastStateCallback implements ResponseListener {


    public final BroadcastActivity activity;

    public BroadcastStateCallback(BroadcastActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
