/*
 * Implements ResponseListener for BroadcastActivity with empty success and failure handlers, so
 * any reply given to it is dropped.
 */
package app.broadcast.live;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class NoOpBroadcastCallback implements ResponseListener {

    public final BroadcastActivity owner;

    public NoOpBroadcastCallback(BroadcastActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
