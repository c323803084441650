package app.broadcast.live;

import app.network.callbacks.ResponseListener;
import e.l.e.l_2;

/**
 * Listener whose success and failure handlers both do nothing, so the response is dropped.
 */
public class NoOpBroadcastCallback implements ResponseListener {

    public final BroadcastActivity owner;

    public NoOpBroadcastCallback(BroadcastActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(l_2 jsonObject) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
