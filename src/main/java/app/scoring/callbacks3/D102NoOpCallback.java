/*
 * Both onSuccess and onFailure have empty bodies, so any call given this listener leaves
 * UpdateD102Activity unchanged, whatever the reply.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD102Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class D102NoOpCallback implements ResponseListener {
    public final UpdateD102Activity activity;

    public D102NoOpCallback(UpdateD102Activity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {

    }
}
